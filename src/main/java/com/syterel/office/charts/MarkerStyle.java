/*
 * Chart marker shapes, PICTURE among them, with NONE as the last constant.
 */
package com.syterel.office.charts;

public enum MarkerStyle {
	CIRCLE, DASH, DIAMOND, DOT, PICTURE, PLUS, SQUARE, STAR, TRIANGLE, X, NONE
}
