/*
 * Enumerates effect container kinds, sibling and tree, alongside a NONE value.
 */
package com.syterel.office.drawing;

public enum EffectContainerType { NONE, SIBLING, TREE }
