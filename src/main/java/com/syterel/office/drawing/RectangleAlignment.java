/*
 * Enumerates nine rectangle alignment points (corners, sides and center), plus NONE.
 */
package com.syterel.office.drawing;

public enum RectangleAlignment {
	NONE, TOP_LEFT, TOP, TOP_RIGHT, LEFT, CENTER, RIGHT, BOTTOM_LEFT, BOTTOM, BOTTOM_RIGHT
}
