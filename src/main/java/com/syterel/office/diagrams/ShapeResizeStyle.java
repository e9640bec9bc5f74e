/*
 * Shape resize styles EXACT and RELATIVE, plus NONE.
 */
package com.syterel.office.diagrams;

public enum ShapeResizeStyle {
    EXACT, RELATIVE, NONE
}
