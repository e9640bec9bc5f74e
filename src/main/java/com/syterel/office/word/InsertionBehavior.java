/*
 * Enumerates insertion behaviors content, paragraph and page; there is no NONE.
 */
package com.syterel.office.word;

public enum InsertionBehavior { CONTENT, PARAGRAPH, PAGE }
