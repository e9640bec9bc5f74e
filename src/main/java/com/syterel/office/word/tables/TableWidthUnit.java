/*
 * Units a Width value can use: AUTO, PERCENT or POINT.
 */
package com.syterel.office.word.tables;

public enum TableWidthUnit { AUTO, PERCENT, POINT }
