/*
 * Enumerates bracket shapes angle, curly, round and square, plus NONE.
 */
package com.syterel.office.word;

public enum CombineBrackets { NONE, ANGLE, CURLY, ROUND, SQUARE }
