/*
 * Enumerates relative horizontal alignments center, inside, left, outside and right, plus NONE.
 */
package com.syterel.office.word.drawing;

public enum RelativeHorizontalAlignment { NONE, CENTER, INSIDE, LEFT, OUTSIDE, RIGHT }
