/*
 * Enumerates tab alignments left, center, right and decimal, plus NONE.
 */
package com.syterel.office.drawing;

public enum TextTabAlignmentType { NONE, LEFT, CENTER, RIGHT, DECIMAL }
