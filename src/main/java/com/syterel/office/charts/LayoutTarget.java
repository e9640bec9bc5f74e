/*
 * Declares the constants INNER, OUTER and NONE for a chart layout target.
 */
package com.syterel.office.charts;

public enum LayoutTarget {
	INNER, OUTER, NONE
}
