/*
 * Enumerates page border offset references page and text, alongside a NONE value.
 */
package com.syterel.office.word.sections;

public enum PageBorderOffset { NONE, PAGE, TEXT }
