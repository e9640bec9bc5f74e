/*
 * How blank cells are plotted; NONE leaves c:dispBlanksAs unwritten.
 */
package com.syterel.office.charts;

public enum DisplayBlanksAs {
	GAP, SPAN, ZERO, NONE
}
