/*
 * Animation level constants FROM_CENTER, BY_LEVEL and DISABLE_LEVEL_AT_ONCE, plus NONE.
 */
package com.syterel.office.diagrams;

public enum AnimationLevel {
    FROM_CENTER, BY_LEVEL, DISABLE_LEVEL_AT_ONCE, NONE
}
