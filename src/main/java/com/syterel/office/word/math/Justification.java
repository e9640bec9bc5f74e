/*
 * Enumerates math justifications center, center group, left and right, plus NONE.
 */
package com.syterel.office.word.math;

public enum Justification { NONE, CENTER, CENTER_GROUP, LEFT, RIGHT }
