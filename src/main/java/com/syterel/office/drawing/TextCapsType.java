/*
 * Enumerates text capitalization modes, small or all, alongside NONE.
 */
package com.syterel.office.drawing;

public enum TextCapsType { NONE, SMALL, ALL }
