/*
 * Which sides of a point error bars extend to, or NONE.
 */
package com.syterel.office.charts;

public enum ErrorBarType {
	BOTH, MINUS, PLUS, NONE
}
