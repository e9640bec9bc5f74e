/*
 * Enumerates zoom presets best fit, full page and text fit, plus NONE.
 */
package com.syterel.office.word;

public enum ZoomType { NONE, BEST_FIT, FULL_PAGE, TEXT_FIT }
