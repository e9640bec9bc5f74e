/*
 * Enumerates stroke arrow widths medium, narrow and wide, plus NONE.
 */
package com.syterel.office.vml;

public enum StrokeArrowWidth { NONE, MEDIUM, NARROW, WIDE }
