/*
 * Enumerates start and end markers for grammar and spelling errors, plus NONE.
 */
package com.syterel.office.word;

public enum ProofingErrorType
{
	NONE, GRAMMATICAL_ERROR_END, GRAMMATICAL_ERROR_START, SPELLING_ERROR_END, SPELLING_ERROR_START
}
