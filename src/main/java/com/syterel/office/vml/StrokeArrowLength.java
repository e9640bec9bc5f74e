/*
 * Enumerates stroke arrow lengths long, medium and short, plus NONE.
 */
package com.syterel.office.vml;

public enum StrokeArrowLength { NONE, LONG, MEDIUM, SHORT }
