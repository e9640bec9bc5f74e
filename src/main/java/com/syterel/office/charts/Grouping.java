/*
 * Series groupings: percent-stacked, stacked, standard, or a NONE value.
 */
package com.syterel.office.charts;

public enum Grouping {
	PERCENT_STACKED, STACKED, STANDARD, NONE
}
