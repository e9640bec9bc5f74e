/*
 * Enumerates VML rule kinds alignment, arc, callout and connector, plus NONE.
 */
package com.syterel.office.vml;

public enum RuleType { NONE, ALIGNMENT, ARC, CALLOUT, CONNECTOR }
