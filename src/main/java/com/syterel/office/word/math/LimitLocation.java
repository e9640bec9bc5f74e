/*
 * Enumerates limit placements subscript-superscript or under-over, alongside a NONE value.
 */
package com.syterel.office.word.math;

public enum LimitLocation { NONE, SUBSCRIPT_SUPERSCRIPT, UNDER_OVER }
