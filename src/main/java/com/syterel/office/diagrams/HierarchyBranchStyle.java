/*
 * Hierarchy branch styles HANGING, INITIAL, LEFT, RIGHT and STANDARD, plus NONE.
 */
package com.syterel.office.diagrams;

public enum HierarchyBranchStyle {
    HANGING, INITIAL, LEFT, RIGHT, STANDARD, NONE
}
