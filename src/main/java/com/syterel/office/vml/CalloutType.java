/*
 * Enumerates callout outlines cloud, oval, rectangle and rounded rectangle, plus NONE.
 */
package com.syterel.office.vml;

public enum CalloutType { NONE, CLOUD, OVAL, RECTANGLE, ROUNDED_RECTANGLE }
