/*
 * Enumerates merge field mappings, database column or not mapped, plus NONE.
 */
package com.syterel.office.word.mailMerge;

public enum MergeFieldMappingType { NONE, DB_COLUMN, NOT_MAPPED }
