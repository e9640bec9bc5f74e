/*
 * Enumerates endnote placements at document end or section end, plus NONE.
 */
package com.syterel.office.word.footnoteEndnote;

public enum EndnotePositioningLocation { NONE, END_OF_DOCUMENT, END_OF_SECTION }
