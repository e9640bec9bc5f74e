/*
 * Direction constants NORMAL and REVERSED, plus NONE.
 */
package com.syterel.office.diagrams;

public enum Direction {
    NORMAL, REVERSED, NONE
}
