/*
 * Enumerates cryptographic provider types AES and ANY, alongside a NONE value.
 */
package com.syterel.office.word;

public enum CryptographicProviderType { NONE, AES, ANY }
