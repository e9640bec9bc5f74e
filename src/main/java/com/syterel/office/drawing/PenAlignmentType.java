/*
 * Enumerates pen alignments center and inset, alongside a NONE value.
 */
package com.syterel.office.drawing;

public enum PenAlignmentType { NONE, CENTER, INSET }
