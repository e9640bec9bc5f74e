/*
 * Enumerates four footnote placements, from beneath text to section end, plus NONE.
 */
package com.syterel.office.word.footnoteEndnote;

public enum FootnotePositioningLocation { NONE, BENEATH_TEXT, END_OF_DOCUMENT, PAGE_BOTTOM, END_OF_SECTION }
