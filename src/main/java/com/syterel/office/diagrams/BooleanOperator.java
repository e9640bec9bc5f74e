/*
 * Comparison operators: equal, greater or equal, less or equal, plus NONE.
 */
package com.syterel.office.diagrams;

public enum BooleanOperator {
    EQUAL, GREATER_THAN_OR_EQUAL_TO, LESS_THAN_OR_EQUAL_TO, NONE
}
