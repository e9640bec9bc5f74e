/*
 * Enumerates proofing states clean and dirty, alongside a NONE value.
 */
package com.syterel.office.word;

public enum ProofStateType { NONE, CLEAN, DIRTY }
