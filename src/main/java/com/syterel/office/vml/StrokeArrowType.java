/*
 * Enumerates five stroke arrowhead shapes, block through oval, plus NONE.
 */
package com.syterel.office.vml;

public enum StrokeArrowType { NONE, BLOCK, CLASSIC, DIAMOND, OPEN, OVAL }
