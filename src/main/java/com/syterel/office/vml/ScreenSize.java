/*
 * Enumerates six named screen sizes, alongside a NONE value.
 */
package com.syterel.office.vml;

public enum ScreenSize {
	NONE, SIZE_1024x768, SIZE_1152x862, SIZE_544x376, SIZE_640x480, SIZE_720x512, SIZE_800x600
}
