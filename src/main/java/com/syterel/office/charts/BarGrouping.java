/*
 * Bar groupings: clustered, stacked, percent-stacked, standard, or NONE.
 */
package com.syterel.office.charts;

public enum BarGrouping {
	CLUSTERED, PERCENT_STACKED, STACKED, STANDARD, NONE
}
