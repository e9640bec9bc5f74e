/*
 * Function kinds covering count, depths, positions and VARIABLE, plus NONE.
 */
package com.syterel.office.diagrams;

public enum FunctionType {
    COUNT, DEPTH, MAX_DEPTH, POSITION, POSITION_EVEN, POSITION_ODD, REVERSE_POSITION, VARIABLE,
    NONE
}
