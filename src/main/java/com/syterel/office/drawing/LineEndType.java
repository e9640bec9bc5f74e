/*
 * Enumerates five line end shapes from triangle to arrow, plus NONE.
 */
package com.syterel.office.drawing;

public enum LineEndType { NONE, TRIANGLE, STEALTH, DIAMOND, OVAL, ARROW }
