/*
 * Enumerates five document views, from print to web, plus NONE.
 */
package com.syterel.office.word;

public enum DocumentView { NONE, PRINT, OUTLINE, MASTER_PAGES, DRAFT, WEB }
