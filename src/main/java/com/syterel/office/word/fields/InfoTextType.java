/*
 * Enumerates info text kinds auto text and literal text, plus NONE.
 */
package com.syterel.office.word.fields;

public enum InfoTextType { NONE, AUTO_TEXT, LITERAL_TEXT }
