/*
 * Enumerates line number restarts continuous, new page or new section, plus NONE.
 */
package com.syterel.office.word.sections;

public enum LineNumberRestart { NONE, CONTINUOUS, NEW_PAGE, NEW_SECTION }
