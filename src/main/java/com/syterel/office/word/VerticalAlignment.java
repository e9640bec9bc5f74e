/*
 * Enumerates vertical alignments baseline, superscript and subscript, alongside NONE.
 */
package com.syterel.office.word;

public enum VerticalAlignment { NONE, BASELINE, SUPERSCRIPT, SUBSCRIPT }
