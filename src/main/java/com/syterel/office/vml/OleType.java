/*
 * Enumerates OLE object kinds, embedded or linked, alongside a NONE value.
 */
package com.syterel.office.vml;

public enum OleType { NONE, EMBEDDED_OBJECT, LINKED_OBJECT }
