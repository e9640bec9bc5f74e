/*
 * Enumerates the two text spacing units, percent and point, without NONE.
 */
package com.syterel.office.drawing;

public enum TextSpacingUnit { PERCENT, POINT }
