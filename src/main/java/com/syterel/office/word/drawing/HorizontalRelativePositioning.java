/*
 * Enumerates eight horizontal reference frames, character through right margin, plus NONE.
 */
package com.syterel.office.word.drawing;

public enum HorizontalRelativePositioning { NONE, CHARACTER, COLUMN, INSIDE_MARGIN, LEFT_MARGIN, PAGE_MARGIN, OUTSIDE_MARGIN, PAGE_EDGE, RIGHT_MARGIN }
