/*
 * Connection kinds PARENT_OF, PRESENTATION_OF, PRESENTATION_PARENT_OF, UNKNOWN_RELATIONSHIP, plus
 * NONE.
 */
package com.syterel.office.diagrams;

public enum ConnectionType {
    PARENT_OF, PRESENTATION_OF, PRESENTATION_PARENT_OF, UNKNOWN_RELATIONSHIP, NONE
}
