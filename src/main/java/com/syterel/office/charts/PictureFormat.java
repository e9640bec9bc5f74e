/*
 * Picture fill modes STACK, STACK_SCALE and STRETCH, with NONE last.
 */
package com.syterel.office.charts;

public enum PictureFormat {
	STACK, STACK_SCALE, STRETCH, NONE
}
