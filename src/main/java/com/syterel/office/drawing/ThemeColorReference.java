/*
 * Enumerates twelve theme color slots (darks, lights, accents, hyperlinks), plus NONE.
 */
package com.syterel.office.drawing;

public enum ThemeColorReference {
	NONE, DARK_1, LIGHT_1, DARK_2, LIGHT_2, ACCENT_1, ACCENT_2, ACCENT_3, ACCENT_4, ACCENT_5,
	ACCENT_6, HYPERLINK, FOLLOWED_HYPERLINK
}
