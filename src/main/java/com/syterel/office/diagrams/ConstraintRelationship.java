/*
 * Constraint relationships CHILD, DESCENDANT and SELF, plus NONE.
 */
package com.syterel.office.diagrams;

public enum ConstraintRelationship {
    CHILD, DESCENDANT, SELF, NONE
}
