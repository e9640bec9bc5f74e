/*
 * Tick label positions HIGH, LOW and NEXT_TO, plus NONE.
 */
package com.syterel.office.charts;

public enum TickLabelPosition {
	HIGH, LOW, NEXT_TO, NONE
}
