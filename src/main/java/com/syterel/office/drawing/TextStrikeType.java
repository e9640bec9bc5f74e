/*
 * Enumerates strike settings, single or double; NO_STRIKE is distinct from NONE.
 */
package com.syterel.office.drawing;

public enum TextStrikeType { NONE, NO_STRIKE, SINGLE_STRIKE, DOUBLE_STRIKE }
