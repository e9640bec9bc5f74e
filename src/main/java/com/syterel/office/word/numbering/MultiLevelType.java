/*
 * Enumerates list level structures hybrid multi-level, multi-level and single-level, plus NONE.
 */
package com.syterel.office.word.numbering;

public enum MultiLevelType { NONE, HYBRID_MULTI_LEVEL, MULTI_LEVEL, SINGLE_LEVEL }
