/*
 * Enumerates VML horizontal alignments center, left and right, plus NONE.
 */
package com.syterel.office.vml;

public enum HorizontalAlignmentType { NONE, CENTER, LEFT, RIGHT }
