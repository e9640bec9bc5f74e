/*
 * Enumerates horizontal justifications left, center and right, alongside a NONE value.
 */
package com.syterel.office.word.math;

public enum HorizontalJustification { NONE, LEFT, CENTER, RIGHT }
