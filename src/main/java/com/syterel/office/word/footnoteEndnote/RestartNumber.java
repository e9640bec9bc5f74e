/*
 * Enumerates numbering restarts continuous, each page or each section, plus NONE.
 */
package com.syterel.office.word.footnoteEndnote;

public enum RestartNumber { NONE, CONTINUOUS, EACH_PAGE, EACH_SECTION }
