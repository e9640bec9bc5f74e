/*
 * Enumerates cryptographic algorithm types, holding only ANY alongside NONE.
 */
package com.syterel.office.word;

public enum CryptographicAlgorithmType { NONE, ANY }
