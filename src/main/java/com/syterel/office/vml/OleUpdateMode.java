/*
 * Enumerates OLE update modes, always or on call, plus NONE.
 */
package com.syterel.office.vml;

public enum OleUpdateMode { NONE, ALWAYS, ON_CALL }
