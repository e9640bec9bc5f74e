/*
 * Enumerates stroke join styles bevel, miter and round, plus NONE.
 */
package com.syterel.office.vml;

public enum StrokeJoinStyle { NONE, BEVEL, MITER, ROUND }
