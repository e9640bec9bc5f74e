/*
 * Enumerates vertical text alignments auto, baseline, bottom, center and top, plus NONE.
 */
package com.syterel.office.word;

public enum VerticalTextAlignment { NONE, AUTO, BASELINE, BOTTOM, CENTER, TOP }
