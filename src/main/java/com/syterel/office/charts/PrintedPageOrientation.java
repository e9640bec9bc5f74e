/*
 * Printed page orientations DEFAULT, LANDSCAPE and PORTRAIT, plus a separate NONE.
 */
package com.syterel.office.charts;

public enum PrintedPageOrientation {
	DEFAULT, LANDSCAPE, PORTRAIT, NONE
}
