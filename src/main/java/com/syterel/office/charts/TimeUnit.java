/*
 * Time unit constants DAYS, MONTHS and YEARS, plus NONE.
 */
package com.syterel.office.charts;

public enum TimeUnit {
	DAYS, MONTHS, YEARS, NONE
}
