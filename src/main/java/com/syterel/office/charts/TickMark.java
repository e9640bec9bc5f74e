/*
 * Tick mark placements CROSS, INSIDE and OUTSIDE, plus NONE.
 */
package com.syterel.office.charts;

public enum TickMark {
	CROSS, INSIDE, OUTSIDE, NONE
}
