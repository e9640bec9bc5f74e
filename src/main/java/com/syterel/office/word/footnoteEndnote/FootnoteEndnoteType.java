/*
 * Enumerates note kinds: normal plus three separator variants, alongside NONE.
 */
package com.syterel.office.word.footnoteEndnote;

public enum FootnoteEndnoteType { NONE, CONTINUATION_NOTICE_SEPARATOR, CONTINUATION_SEPARATOR, NORMAL, SEPARATOR }
