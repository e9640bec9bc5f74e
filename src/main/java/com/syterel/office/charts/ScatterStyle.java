/*
 * Scatter chart styles built from line, smooth and marker options, plus NONE.
 */
package com.syterel.office.charts;

public enum ScatterStyle {
	LINE, LINE_MARKER, MARKER, SMOOTH, SMOOTH_MARKER, NONE
}
