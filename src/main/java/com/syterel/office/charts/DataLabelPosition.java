/*
 * Positions of chart data labels around their points, plus NONE.
 */
package com.syterel.office.charts;

public enum DataLabelPosition {
	BOTTOM, BEST_FIT, CENTER, INSIDE_BASE, INSIDE_END, LEFT, OUTSIDE_END, RIGHT, TOP, NONE
}
