/*
 * How error bar amounts are given, plus a NONE value.
 */
package com.syterel.office.charts;

public enum ErrorValueType {
	CUSTOM, FIXED, PERCENTAGE, STANDARD_DEVIATION, STANDARD_ERROR, NONE
}
