/*
 * Enumerates font families auto, decorative, modern, roman, script and swiss, plus NONE.
 */
package com.syterel.office.word.fonts;

public enum FontFamily { NONE, AUTO, DECORATIVE, MODERN, ROMAN, SCRIPT, SWISS }
