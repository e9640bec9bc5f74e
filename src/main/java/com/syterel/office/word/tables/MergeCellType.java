/*
 * Cell merge states as constants: NONE, CONTINUE and RESTART.
 */
package com.syterel.office.word.tables;

public enum MergeCellType { NONE, CONTINUE, RESTART }
