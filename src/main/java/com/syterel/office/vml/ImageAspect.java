/*
 * Enumerates image aspect rules: at least, at most, or ignored, plus NONE.
 */
package com.syterel.office.vml;

public enum ImageAspect { NONE, AT_LEAST, AT_MOST, IGNORE_ASPECT_RATIO }
