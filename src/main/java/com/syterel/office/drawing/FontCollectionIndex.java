/*
 * Enumerates font collection picks, major or minor, alongside a NONE value.
 */
package com.syterel.office.drawing;

public enum FontCollectionIndex { NONE, MAJOR, MINOR }
