/*
 * Enumerates vertical alignments both, bottom, center and top, plus NONE.
 */
package com.syterel.office.word;

public enum VerticalAlignmentType { NONE, BOTH, BOTTOM, CENTER, TOP }
