/*
 * Enumerates font pitch settings default, fixed and variable, plus NONE.
 */
package com.syterel.office.word.fonts;

public enum Pitch { NONE, DEFAULT, FIXED, VARIABLE }
