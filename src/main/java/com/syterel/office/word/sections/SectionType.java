/*
 * Enumerates five section start kinds, continuous to odd page, plus NONE.
 */
package com.syterel.office.word.sections;

public enum SectionType { NONE, CONTINUOUS, EVEN_PAGE, NEXT_COLUMN, NEXT_PAGE, ODD_PAGE }
