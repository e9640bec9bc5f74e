/*
 * Chart legend placements: four sides, TOP_RIGHT, or NONE as a separate constant.
 */
package com.syterel.office.charts;

public enum LegendPosition {
	BOTTOM, LEFT, RIGHT, TOP, TOP_RIGHT, NONE
}
