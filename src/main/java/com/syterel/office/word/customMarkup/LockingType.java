/*
 * Enumerates locking modes for content and tag, plus UNLOCKED and NONE.
 */
package com.syterel.office.word.customMarkup;

public enum LockingType { NONE, CONTENT, STRUCTURED_DOCUMENT_TAG_AND_CONTENT, STRUCTURED_DOCUMENT_TAG, UNLOCKED }
