/*
 * Enumerates wrap types square, through, tight and top-and-bottom, plus NONE.
 */
package com.syterel.office.vml;

public enum WrapType { NONE, SQUARE, THROUGH, TIGHT, TOP_AND_BOTTOM }
