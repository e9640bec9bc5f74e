/*
 * Enumerates vertical text overflow handling: overflow, ellipsis or clip, plus NONE.
 */
package com.syterel.office.drawing;

public enum TextVerticalOverflowType { NONE, OVERFLOW, ELLIPSIS, CLIP }
