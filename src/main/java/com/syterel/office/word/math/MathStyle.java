/*
 * Enumerates math text styles bold, bold italic, italic and plain, plus NONE.
 */
package com.syterel.office.word.math;

public enum MathStyle { NONE, BOLD, BOLD_ITALIC, ITALIC, PLAIN }
