/*
 * Enumerates path shade forms shape, circle and rectangle, plus NONE.
 */
package com.syterel.office.drawing;

public enum PathShadeType { NONE, SHAPE, CIRCLE, RECTANGLE }
