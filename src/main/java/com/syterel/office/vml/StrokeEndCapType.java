/*
 * Enumerates stroke end caps flat, round and square, plus NONE.
 */
package com.syterel.office.vml;

public enum StrokeEndCapType { NONE, FLAT, ROUND, SQUARE }
