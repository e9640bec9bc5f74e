/*
 * Enumerates extrusion renderings: bounding cube, solid or wire frame, plus NONE.
 */
package com.syterel.office.vml;

public enum ExtrusionRenderingType { NONE, BOUNDING_CUBE, SOLID, WIRE_FRAME }
