/*
 * Table layout modes as constants: NONE, AUTO_FIT and FIXED.
 */
package com.syterel.office.word.tables;

public enum TableLayout { NONE, AUTO_FIT, FIXED }
