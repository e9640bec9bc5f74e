/*
 * Enumerates fill methods any, linear, linear sigma and sigma, plus NONE.
 */
package com.syterel.office.vml;

public enum FillMethod { NONE, ANY, LINEAR, LINEAR_SIGMA, SIGMA }
