/*
 * Enumerates chapter separators with the same constants and order as word.ChapterSeparator.
 */
package com.syterel.office.word.sections;

public enum ChapterSeparatorType { NONE, COLON, EM_DASH, EN_DASH, HYPHEN, PERIOD }
