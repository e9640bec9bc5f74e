/*
 * Holds the optional 3D shape settings of a diagram style and writes them as a dgm:sp3d element.
 * copy() builds an independent instance by passing each non-null part through its own copy(), and
 * clone() forwards to it. toString() writes the lengths and the material as attributes, then
 * appends the bevel and colour parts as child elements, skipping whatever is unset.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Unit;
import com.syterel.office.drawing.BottomBevel;
import com.syterel.office.drawing.ContourColor;
import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.ExtrusionColor;
import com.syterel.office.drawing.PresetMaterialType;
import com.syterel.office.drawing.TopBevel;

public class Shape3D {
	private BottomBevel bottomBevel;
	private TopBevel topBevel;
	private ContourColor contourColor;
	private ExtrusionColor extrusionColor;
	private Unit contourWidth;
	private Unit extrusionHeight;
	private Unit depth;
	/**
	 * Starts as NONE rather than null, so copy() can assign it directly and toString() can compare
	 * it without a null check.
	 */
	private PresetMaterialType materialType;

	public Shape3D() {
		materialType = PresetMaterialType.NONE;
	}

	/**
	 * Does not call super.clone(); the result always comes from copy(), so the declared exception
	 * is never raised here.
	 */
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Shape3D copy() {
		Shape3D shape3D = new Shape3D();

		if (this.bottomBevel != null) {
			shape3D.bottomBevel = this.bottomBevel.copy();
		}

		if (this.topBevel != null) {
			shape3D.topBevel = this.topBevel.copy();
		}

		if (this.contourColor != null) {
			shape3D.contourColor = this.contourColor.copy();
		}

		if (this.extrusionColor != null) {
			shape3D.extrusionColor = this.extrusionColor.copy();
		}

		if (this.contourWidth != null) {
			shape3D.contourWidth = this.contourWidth.copy();
		}

		if (this.extrusionHeight != null) {
			shape3D.extrusionHeight = this.extrusionHeight.copy();
		}

		shape3D.materialType = this.materialType;

		if (depth != null) {
			shape3D.depth = this.depth.copy();
		}

		return shape3D;
	}

	public String toString() {
		String properties = "";

		if (depth != null) {
			properties += " z=\"" + depth.toXmlValue() + "\"";
		}

		if (extrusionHeight != null) {
			properties += " extrusionH=\"" + extrusionHeight.toXmlValue() + "\"";
		}

		if (contourWidth != null) {
			properties += " contourW=\"" + contourWidth.toXmlValue() + "\"";
		}

		String value = "<dgm:sp3d";

		// NONE leaves out prstMaterial, so a default instance renders as <dgm:sp3d></dgm:sp3d>.
		if (materialType != PresetMaterialType.NONE) {
			properties += " prstMaterial=\"" + DrawingEnumUtil.toPresetMaterialTypeValue(materialType) + "\"";
		}

		value += properties + ">";

		// Children follow a fixed order: top bevel, bottom bevel, extrusion colour, contour
		// colour. All attributes are collected before the tag is closed, so building the tag start
		// between the checks does not move them.
		if (topBevel != null) {
			value += topBevel.toString();
		}

		if (bottomBevel != null) {
			value += bottomBevel.toString();
		}

		if (extrusionColor != null) {
			value += extrusionColor.toString();
		}

		if (contourColor != null) {
			value += contourColor.toString();
		}

		value += "</dgm:sp3d>";

		return value;
	}
}
