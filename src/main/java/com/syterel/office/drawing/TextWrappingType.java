/*
 * Enumerates text wrapping choices, holding only SQUARE alongside NONE.
 */
package com.syterel.office.drawing;

public enum TextWrappingType { NONE, SQUARE }
