/*
 * Enumerates subtraction break sign pairs minus-minus, minus-plus and plus-minus, plus NONE.
 */
package com.syterel.office.word.math;

public enum BinarySubtractionBreak { NONE, MINUS_MINUS, MINUS_PLUS, PLUS_MINUS }
