/*
 * Enumerates color modes auto and custom, alongside a NONE value.
 */
package com.syterel.office.vml;

public enum ColorMode { NONE, AUTO, CUSTOM }
