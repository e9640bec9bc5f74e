/*
 * Enumerates horizontal text overflow handling, overflow or clip, plus NONE.
 */
package com.syterel.office.drawing;

public enum TextHorizontalOverflowType { NONE, OVERFLOW, CLIP }
