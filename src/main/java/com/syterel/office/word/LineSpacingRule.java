/*
 * Enumerates line spacing rules auto, minimum and exact, plus NONE.
 */
package com.syterel.office.word;

public enum LineSpacingRule { NONE, AUTO, MINIMUM, EXACT }
