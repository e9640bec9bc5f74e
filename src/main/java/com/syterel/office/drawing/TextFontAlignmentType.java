/*
 * Enumerates font alignments auto, top, center, baseline and bottom, plus NONE.
 */
package com.syterel.office.drawing;

public enum TextFontAlignmentType { NONE, AUTO, TOP, CENTER, BASELINE, BOTTOM }
