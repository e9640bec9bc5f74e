/*
 * Enumerates caption positions above, below, left and right, plus NONE.
 */
package com.syterel.office.word;

public enum CaptionPosition { NONE, ABOVE, BELOW, LEFT, RIGHT }
