/*
 * Enumerates wrap sides both, largest, left or right, plus NONE.
 */
package com.syterel.office.vml;

public enum WrapSide { NONE, BOTH, LARGEST, LEFT, RIGHT }
