/*
 * Enumerates OLE draw aspects content and icon, alongside a NONE value.
 */
package com.syterel.office.vml;

public enum OleDrawAspect { NONE, CONTENT, ICON }
