/*
 * Enumerates three wrap sides for text; unlike most enums here, it has no NONE.
 */
package com.syterel.office.word.drawing;

public enum WrapText { BOTH_SIDES, LARGEST_SIDE_ONLY, LEFT_SIDE_ONLY }
