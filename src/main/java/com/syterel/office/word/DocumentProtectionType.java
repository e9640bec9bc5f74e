/*
 * Enumerates protection modes: comments, forms, read-only or tracked changes, plus NONE.
 */
package com.syterel.office.word;

public enum DocumentProtectionType { NONE, COMMENTS, FORMS, READ_ONLY, TRACKED_CHANGES }
