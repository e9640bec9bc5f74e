/*
 * Enumerates anchor locations margin, page and text, alongside a NONE value.
 */
package com.syterel.office.word;

public enum AnchorLocation { NONE, MARGIN, PAGE, TEXT }
