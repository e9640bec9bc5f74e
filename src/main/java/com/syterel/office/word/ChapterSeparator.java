/*
 * Enumerates five chapter number separators, colon through period, plus NONE.
 */
package com.syterel.office.word;

public enum ChapterSeparator { NONE, COLON, EM_DASH, EN_DASH, HYPHEN, PERIOD }
