/*
 * Enumerates document kinds email and letter, alongside a NONE value.
 */
package com.syterel.office.word;

public enum DocumentType { NONE, EMAIL, LETTER }
