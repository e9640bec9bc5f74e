/*
 * Chart axis positions: the four sides, plus a NONE value.
 */
package com.syterel.office.charts;

public enum AxisPosition {
	BOTTOM, LEFT, RIGHT, TOP, NONE
}
