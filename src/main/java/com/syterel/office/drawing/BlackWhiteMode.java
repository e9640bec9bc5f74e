/*
 * Black-and-white modes; DrawingEnumUtil writes COLOR as "clr" and LIGHT_GRAY as "ltGray".
 */
package com.syterel.office.drawing;

public enum BlackWhiteMode {
	NONE, COLOR, AUTO, GRAY, LIGHT_GRAY, INVERSE_GRAY, GRAY_WHITE, BLACK_GRAY, BLACK_WHITE, BLACK,
	WHITE, HIDDEN
}
