/*
 * Enumerates break kinds column, page and line, alongside a NONE value.
 */
package com.syterel.office.word;

public enum BreakType { NONE, COLUMN, PAGE, LINE }
