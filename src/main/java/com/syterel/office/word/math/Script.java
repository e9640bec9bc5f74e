/*
 * Enumerates six math script faces, double-struck to sans serif, plus NONE.
 */
package com.syterel.office.word.math;

public enum Script { NONE, DOUBLE_STRUCK, FRAKTUR, MONOSPACE, ROMAN, SANS_SERIF, SCRIPT }
