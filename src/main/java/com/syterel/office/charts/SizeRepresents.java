/*
 * Chooses whether a size maps to AREA or WIDTH, or NONE.
 */
package com.syterel.office.charts;

public enum SizeRepresents {
	AREA, WIDTH, NONE
}
