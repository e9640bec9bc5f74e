/*
 * Enumerates inset modes auto and custom, alongside a NONE value.
 */
package com.syterel.office.vml;

public enum InsetMode { NONE, AUTO, CUSTOM }
