/*
 * Enumerates height rules auto, minimum and exact, alongside a NONE value.
 */
package com.syterel.office.word;

public enum HeightRule { NONE, AUTO, MINIMUM, EXACT }
