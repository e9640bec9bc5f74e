/*
 * Enumerates tile flip modes along X, Y or both, plus NONE.
 */
package com.syterel.office.drawing;

public enum TileFlipMode { NONE, X, Y, XY }
