/*
 * Enumerates header and footer variants default, even and first; there is no NONE.
 */
package com.syterel.office.word.headerFooter;

public enum HeaderFooterType { DEFAULT, EVEN, FIRST }
