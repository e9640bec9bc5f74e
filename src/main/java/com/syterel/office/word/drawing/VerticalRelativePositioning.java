/*
 * Enumerates eight vertical reference frames, from margins to paragraph and line, plus NONE.
 */
package com.syterel.office.word.drawing;

public enum VerticalRelativePositioning { NONE, BOTTOM_MARGIN, INSIDE_MARGIN, LINE, PAGE_MARGIN, OUTSIDE_MARGIN, PAGE_EDGE, PARAGRAPH, TOP_MARGIN }
