/*
 * Enumerates the two absolute tab bases, indent and margin, with no NONE.
 */
package com.syterel.office.word;

public enum AbsolutePositionTabPositioningBase { INDENT, MARGIN }
