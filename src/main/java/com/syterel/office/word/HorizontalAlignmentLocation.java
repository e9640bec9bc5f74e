/*
 * Enumerates horizontal locations center, inside, left, outside and right, plus NONE.
 */
package com.syterel.office.word;

public enum HorizontalAlignmentLocation { NONE, CENTER, INSIDE, LEFT, OUTSIDE, RIGHT }
