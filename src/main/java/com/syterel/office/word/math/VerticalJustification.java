/*
 * Enumerates vertical justifications top, center and bottom, alongside a NONE value.
 */
package com.syterel.office.word.math;

public enum VerticalJustification { NONE, TOP, CENTER, BOTTOM }
