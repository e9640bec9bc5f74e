/*
 * Enumerates page border stacking back or front, alongside a NONE value.
 */
package com.syterel.office.word.sections;

public enum PageBorderZOrder { NONE, BACK, FRONT }
