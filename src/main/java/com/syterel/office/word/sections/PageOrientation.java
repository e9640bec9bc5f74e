/*
 * Enumerates page orientations landscape and portrait, alongside a NONE value.
 */
package com.syterel.office.word.sections;

public enum PageOrientation { NONE, LANDSCAPE, PORTRAIT }
