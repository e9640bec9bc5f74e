/*
 * Compression choices; DrawingEnumUtil writes HIGH_QUALITY_PRINT as the single word "hqprint".
 */
package com.syterel.office.drawing;

public enum BlipCompressionType { NONE, EMAIL, SCREEN, PRINT, HIGH_QUALITY_PRINT }
