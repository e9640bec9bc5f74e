/*
 * Label alignments: center, left, right, or a NONE value.
 */
package com.syterel.office.charts;

public enum LabelAlignment {
	CENTER, LEFT, RIGHT, NONE
}
