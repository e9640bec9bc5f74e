/*
 * Enumerates five stroke line styles, single and thick/thin combinations, plus NONE.
 */
package com.syterel.office.vml;

public enum StrokeLineStyle { NONE, SINGLE, THICK_BETWEEN_THIN, THICK_THIN, THIN_THICK, THIN_THIN }
