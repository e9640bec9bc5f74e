/*
 * Hue directions COUNTERCLOCKWISE and CLOCKWISE, plus NONE.
 */
package com.syterel.office.diagrams;

public enum HueDirection {
    COUNTERCLOCKWISE, CLOCKWISE, NONE
}
