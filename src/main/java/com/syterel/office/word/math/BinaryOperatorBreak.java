/*
 * Enumerates break placements around binary operators (after, before, repeat), plus NONE.
 */
package com.syterel.office.word.math;

public enum BinaryOperatorBreak { NONE, AFTER, BEFORE, REPEAT }
