/*
 * Enumerates callout angles: any, auto, or four fixed angles, plus NONE.
 */
package com.syterel.office.vml;

public enum CalloutAngle {
	NONE, ANY, AUTO, FOURTYFIVE_DEGREES, NINETY_DEGREES, SIXTY_DEGREES, THIRTY_DEGREES
}
