/*
 * Revision kinds for a cell's vertical merge, NONE included.
 */
package com.syterel.office.word.tables;

public enum VerticalMergeRevisionType { NONE, VERTICALLY_MERGED_CELL, VERTICALLY_SPLIT_CELL }
