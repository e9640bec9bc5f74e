/*
 * Enumerates small, medium and large line end widths, plus NONE.
 */
package com.syterel.office.drawing;

public enum LineEndWidth { NONE, SMALL, MEDIUM, LARGE }
