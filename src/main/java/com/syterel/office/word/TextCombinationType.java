/*
 * Enumerates text combination kinds, holding only LINES alongside NONE.
 */
package com.syterel.office.word;

public enum TextCombinationType { NONE, LINES }
