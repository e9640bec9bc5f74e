/*
 * Enumerates complex field character kinds start, end and separator, plus NONE.
 */
package com.syterel.office.word.fields;

public enum ComplexFieldCharacterType { NONE, START, END, SEPARATOR }
