/*
 * Enumerates absolute tab leaders dot, hyphen, underscore and centered dot, plus NONE.
 */
package com.syterel.office.word;

public enum AbsolutePositionTabLeader { NONE, DOT, HYPHEN, UNDERSCORE, CENTERED_DOT }
