/*
 * Enumerates six vertical locations, including inline, inside and outside, plus NONE.
 */
package com.syterel.office.word;

public enum VerticalAlignmentLocation { NONE, BOTTOM, CENTER, INLINE, INSIDE, OUTSIDE, TOP }
