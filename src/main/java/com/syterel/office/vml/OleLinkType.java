/*
 * Enumerates OLE link image kinds: bitmap, enhanced metafile, other, plus NONE.
 */
package com.syterel.office.vml;

public enum OleLinkType { NONE, BITMAP_IMAGE, ENHANCED_METAFILE_IMAGE, OTHER_IMAGE }
