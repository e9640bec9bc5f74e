/*
 * Radar chart styles FILLED, MARKER and STANDARD, plus NONE.
 */
package com.syterel.office.charts;

public enum RadarStyle {
	FILLED, MARKER, STANDARD, NONE
}
