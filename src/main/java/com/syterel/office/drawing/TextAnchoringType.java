/*
 * Enumerates five text anchoring choices from top to distributed, plus NONE.
 */
package com.syterel.office.drawing;

public enum TextAnchoringType { NONE, TOP, CENTER, BOTTOM, JUSTIFIED, DISTRIBUTED }
