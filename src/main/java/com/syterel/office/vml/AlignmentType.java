/*
 * Enumerates six VML alignments, including both CENTER and MIDDLE, plus NONE.
 */
package com.syterel.office.vml;

public enum AlignmentType { NONE, BOTTOM, CENTER, LEFT, MIDDLE, RIGHT, TOP }
