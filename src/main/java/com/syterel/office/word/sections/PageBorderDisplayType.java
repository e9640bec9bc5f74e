/*
 * Enumerates which pages show the border: all, first or not first, plus NONE.
 */
package com.syterel.office.word.sections;

public enum PageBorderDisplayType { NONE, ALL_PAGES, FIRST_PAGE, NOT_FIRST_PAGE }
