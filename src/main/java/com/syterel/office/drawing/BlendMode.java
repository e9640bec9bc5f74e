/*
 * Blend modes; DrawingEnumUtil writes OVERLAY and MULTIPLY as "over" and "mult".
 */
package com.syterel.office.drawing;

public enum BlendMode { NONE, OVERLAY, MULTIPLY, SCREEN, DARKEN, LIGHTEN }
