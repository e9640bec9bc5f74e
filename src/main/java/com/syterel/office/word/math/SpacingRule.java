/*
 * Enumerates spacing rules one, one and a half, two, exactly and multiple, plus NONE.
 */
package com.syterel.office.word.math;

public enum SpacingRule { NONE, ONE, ONE_AND_HALF, TWO, EXACTLY, MULTIPLE }
