/*
 * Enumerates font type hints complex script, east Asia and high ANSI, plus NONE.
 */
package com.syterel.office.word.fonts;

public enum FontTypeHint { NONE, COMPLEX_SCRIPT, EAST_ASIA, HIGH_ANSI }
