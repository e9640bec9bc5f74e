/*
 * Enumerates drop cap placements drop and margin, alongside a NONE value.
 */
package com.syterel.office.word;

public enum DropCap { NONE, DROP, MARGIN }
