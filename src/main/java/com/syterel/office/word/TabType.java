/*
 * Enumerates seven tab stop kinds, including CLEAR and BAR, plus NONE.
 */
package com.syterel.office.word;

public enum TabType { NONE, BAR, CENTER, CLEAR, DECIMAL, LIST, RIGHT, LEFT }
