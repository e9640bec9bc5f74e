/*
 * Color application methods CYCLE, REPEAT and SPAN, plus NONE.
 */
package com.syterel.office.diagrams;

public enum ColorApplicationMethod {
    CYCLE, REPEAT, SPAN, NONE
}
