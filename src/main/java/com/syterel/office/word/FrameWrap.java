/*
 * Enumerates five frame wrapping modes, around through tight, plus NONE.
 */
package com.syterel.office.word;

public enum FrameWrap { NONE, AROUND, AUTO, NOT_BESIDE, THROUGH, TIGHT }
