/*
 * Ten layout algorithm kinds, COMPOSITE through TEXT, plus NONE.
 */
package com.syterel.office.diagrams;

public enum AlgorithmType {
    COMPOSITE, CONNECTOR, CYCLE, HIERARCHY_CHILD, HIERARCHY_ROOT, LINEAR, PYRAMID, SNAKE, SPACE,
    TEXT, NONE
}
