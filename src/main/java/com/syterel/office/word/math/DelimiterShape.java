/*
 * Enumerates math delimiter shapes centered and match, alongside a NONE value.
 */
package com.syterel.office.word.math;

public enum DelimiterShape { NONE, CENTERED, MATCH }
