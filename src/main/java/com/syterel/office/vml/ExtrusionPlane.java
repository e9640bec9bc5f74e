/*
 * Enumerates extrusion planes XY, YZ and ZX, alongside a NONE value.
 */
package com.syterel.office.vml;

public enum ExtrusionPlane { NONE, XY, YZ, ZX }
