/*
 * Split rules AUTO, CUSTOM, PERCENT, POSITION and VALUE, plus NONE.
 */
package com.syterel.office.charts;

public enum SplitType {
	AUTO, CUSTOM, PERCENT, POSITION, VALUE, NONE
}
