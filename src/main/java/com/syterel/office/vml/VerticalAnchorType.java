/*
 * Enumerates vertical anchors: line, margin, page or text, plus NONE.
 */
package com.syterel.office.vml;

public enum VerticalAnchorType { NONE, LINE, MARGIN, PAGE, TEXT }
