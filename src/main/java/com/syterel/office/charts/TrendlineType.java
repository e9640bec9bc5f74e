/*
 * Six trendline fit kinds, from EXPONENTIAL to POWER, plus NONE.
 */
package com.syterel.office.charts;

public enum TrendlineType {
	EXPONENTIAL, LINEAR, LOGARITHMIC, MOVING_AVERAGE, POLYNOMIAL, POWER, NONE
}
