/*
 * Child order constants BOTTOM and TOP, plus NONE.
 */
package com.syterel.office.diagrams;

public enum ChildOrder {
    BOTTOM, TOP, NONE
}
