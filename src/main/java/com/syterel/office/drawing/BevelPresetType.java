/*
 * Bevel preset constants, turned into tokens by DrawingEnumUtil.toBevelPresetTypeValue.
 */
package com.syterel.office.drawing;

public enum BevelPresetType {
	NONE, RELAXED_INSET, CIRCLE, SLOPE, CROSS, ANGLE, SOFT_ROUND, CONVEX, COOL_SLANT, DIVOT,
	RIBLET, HARD_EDGE, ART_DECO
}
