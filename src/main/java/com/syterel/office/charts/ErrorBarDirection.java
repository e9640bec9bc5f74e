/*
 * Direction an error bar runs along, X or Y, or NONE.
 */
package com.syterel.office.charts;

public enum ErrorBarDirection {
	X, Y, NONE
}
