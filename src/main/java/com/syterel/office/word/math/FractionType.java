/*
 * Enumerates fraction layouts bar, linear, no bar and skewed, plus NONE.
 */
package com.syterel.office.word.math;

public enum FractionType { NONE, BAR, LINEAR, NO_BAR, SKEWED }
