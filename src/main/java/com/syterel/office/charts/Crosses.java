/*
 * Where an axis crosses the other: zero, maximum, minimum, NONE.
 */
package com.syterel.office.charts;

public enum Crosses {
	ZERO, MAXIMUM, MINIMUM, NONE
}
