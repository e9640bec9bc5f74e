/*
 * Six comparison operators, EQUAL through NOT_EQUAL, plus NONE.
 */
package com.syterel.office.diagrams;

public enum FunctionOperator {
    EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL_TO, LESS_THAN, LESS_THAN_OR_EQUAL_TO, NOT_EQUAL,
    NONE
}
