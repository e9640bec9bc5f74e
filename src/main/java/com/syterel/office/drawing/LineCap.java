/*
 * Enumerates line cap styles round, square and flat, plus NONE.
 */
package com.syterel.office.drawing;

public enum LineCap { NONE, ROUND, SQUARE, FLAT }
