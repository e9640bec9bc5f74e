/*
 * Enumerates ten horizontal alignments, three of them kashida variants, plus NONE.
 */
package com.syterel.office.word;

public enum HorizontalAlignmentType
{
	NONE, BOTH, CENTER, DISTRIBUTE, HIGH_KASHIDA, LOW_KASHIDA, MEDIUM_KASHIDA, LIST_TAB, RIGHT,
	THAI_DISTRIBUTE, LEFT
}
