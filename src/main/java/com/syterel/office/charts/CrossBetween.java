/*
 * How an axis crosses between categories, plus a NONE value.
 */
package com.syterel.office.charts;

public enum CrossBetween {
	BETWEEN, MIDPOINT_OF_CATEGOTY, NONE
}
