/*
 * Chart box, cone, cylinder and pyramid shapes; a separate type from the drawing package's
 * ShapeType.
 */
package com.syterel.office.charts;

public enum ShapeType {
	BOX, CONE, CONE_TO_MAX, CYLINDER, PYRAMID, PYRAMID_TO_MAX, NONE
}
