/*
 * Enumerates relative vertical alignments bottom, center, inside, outside and top, plus NONE.
 */
package com.syterel.office.word.drawing;

public enum RelativeVerticalAlignment { NONE, BOTTOM, CENTER, INSIDE, OUTSIDE, TOP }
