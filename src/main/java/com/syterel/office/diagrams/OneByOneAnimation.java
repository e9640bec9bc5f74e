/*
 * One-by-one animation choices: by branch, plain, or disabled, plus NONE.
 */
package com.syterel.office.diagrams;

public enum OneByOneAnimation {
    BY_BRANCH_ONE_BY_ONE, ONE_BY_ONE, DISABLE_ONE_BY_ONE, NONE
}
