/*
 * Enumerates small, medium and large line end lengths, plus NONE.
 */
package com.syterel.office.drawing;

public enum LineEndLength { NONE, SMALL, MEDIUM, LARGE }
