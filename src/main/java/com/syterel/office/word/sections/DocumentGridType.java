/*
 * Enumerates document grid kinds default, line, line-and-character and character, plus NONE.
 */
package com.syterel.office.word.sections;

public enum DocumentGridType { NONE, DEFAULT, LINE, LINE_AND_CHARACTER, CHARACTER }
