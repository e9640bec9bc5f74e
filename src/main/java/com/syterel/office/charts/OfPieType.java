/*
 * Holds only the three constants BAR, PIE and NONE, with no fields or behaviour.
 */
package com.syterel.office.charts;

public enum OfPieType {
	BAR, PIE, NONE
}
