/*
 * Enumerates connector routings curved, elbow and straight, plus NONE.
 */
package com.syterel.office.vml;

public enum ConnectorType { NONE, CURVED, ELBOW, STRAIGHT }
