/*
 * Table overlap settings as three constants: NONE, NEVER and OVERLAP.
 */
package com.syterel.office.word.tables;

public enum TableOverlap { NONE, NEVER, OVERLAP }
