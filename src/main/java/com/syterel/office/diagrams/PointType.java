/*
 * Point kinds from DOCUMENT and NODE to the transitions, plus NONE.
 */
package com.syterel.office.diagrams;

public enum PointType {
    ASSISTANT_ELEMENT, DOCUMENT, NODE, PARENT_TRANSITION, PRESENTATION, SIBLING_TRANSITION, NONE
}
