/*
 * Enumerates five tab leader characters, dot through heavy, plus NONE.
 */
package com.syterel.office.word;

public enum TabLeaderCharacter { NONE, DOT, HYPHEN, UNDERSCORE, CENTERED_DOT, HEAVY }
