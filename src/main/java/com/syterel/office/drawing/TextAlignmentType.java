/*
 * Enumerates seven text alignments, including justified and distributed variants, plus NONE.
 */
package com.syterel.office.drawing;

public enum TextAlignmentType {
	NONE, LEFT, CENTER, RIGHT, JUSTIFIED, JUSTIFIED_LOW, DISTRIBUTED, THAI_DISTRIBUTED
}
