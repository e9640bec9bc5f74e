/*
 * Enumerates break clearing: all, left or right, alongside a NONE value.
 */
package com.syterel.office.word;

public enum BreakClear { NONE, ALL, LEFT, RIGHT }
