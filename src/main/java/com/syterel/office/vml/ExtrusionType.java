/*
 * Enumerates extrusion projections parallel and perspective, alongside a NONE value.
 */
package com.syterel.office.vml;

public enum ExtrusionType { NONE, PARALLEL, PERSPECTIVE }
