/*
 * Enumerates character spacing compression levels; DO_NOT_COMPRESS is distinct from NONE.
 */
package com.syterel.office.word;

public enum CharacterSpacing
{
	NONE, DO_NOT_COMPRESS, COMPRESS_PUNCTUATION, COMPRESS_PUNCTUATION_AND_JAPANESE_KANA
}
