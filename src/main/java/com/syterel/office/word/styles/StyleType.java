/*
 * Kinds of style a definition can declare, with NONE besides.
 */
package com.syterel.office.word.styles;

public enum StyleType { NONE, CHARACTER, NUMBERING, PARAGRAPH, TABLE }
