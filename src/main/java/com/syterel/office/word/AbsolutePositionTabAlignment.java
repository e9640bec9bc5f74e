/*
 * Enumerates absolute tab alignments center, right and left; there is no NONE.
 */
package com.syterel.office.word;

public enum AbsolutePositionTabAlignment { CENTER, RIGHT, LEFT }
