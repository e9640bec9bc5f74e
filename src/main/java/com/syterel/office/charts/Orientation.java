/*
 * Ordering constants: maximum to minimum, minimum to maximum, or NONE.
 */
package com.syterel.office.charts;

public enum Orientation {
	MAXIMUM_TO_MINIMUM, MINIMUM_TO_MAXIMUM, NONE
}
