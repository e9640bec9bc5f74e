/*
 * Enumerates which text box lines wrap tightly: all, first, last or both, plus NONE.
 */
package com.syterel.office.word;

public enum TextboxTightWrap
{
	NONE, ALL_LINES, FIRST_AND_LAST_LINE, FIRST_LINE_ONLY, LAST_LINE_ONLY
}
