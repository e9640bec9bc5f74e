/*
 * Enumerates top and bottom alignment choices, alongside a NONE value.
 */
package com.syterel.office.word.math;

public enum TopBottomAlignment { NONE, TOP, BOTTOM }
