/*
 * Enumerates eight light rig directions, corners and sides, plus NONE.
 */
package com.syterel.office.drawing;

public enum LightRigDirection {
	NONE, TOP_LEFT, TOP, TOP_RIGHT, LEFT, RIGHT, BOTTOM_LEFT, BOTTOM, BOTTOM_RIGHT
}
