/*
 * Enumerates horizontal anchors: character, margin, page or text, plus NONE.
 */
package com.syterel.office.vml;

public enum HorizontalAnchorType { NONE, CHARACTER, MARGIN, PAGE, TEXT }
