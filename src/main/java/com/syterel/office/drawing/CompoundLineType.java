/*
 * Compound line constants; DrawingEnumUtil writes SINGLE as "sng" and TRIPLE as "tri".
 */
package com.syterel.office.drawing;

public enum CompoundLineType { NONE, SINGLE, DOUBLE, THICK_THIN, THIN_THICK, TRIPLE }
