/*
 * Enumerates six VML shadow types, from double to single, plus NONE.
 */
package com.syterel.office.vml;

public enum ShadowType {
	NONE, DOUBLE, DRAWING_RELATIVE, EMBOSS, PERSPECTIVE, SHARE_RELATIVE, SINGLE
}
