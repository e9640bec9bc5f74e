/*
 * Enumerates cryptographic algorithm classes, holding only HASHING alongside NONE.
 */
package com.syterel.office.word;

public enum CryptographicAlgorithmClass { NONE, HASHING }
