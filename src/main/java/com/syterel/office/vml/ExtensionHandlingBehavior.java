/*
 * Enumerates extension handling behaviors; Complex leaves out v:ext when NONE.
 */
package com.syterel.office.vml;

public enum ExtensionHandlingBehavior { NONE, EDITABLE, NOT_RENDERABLE, RENDERABLE }
