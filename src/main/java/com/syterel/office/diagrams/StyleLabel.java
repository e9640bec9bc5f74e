/*
 * Represents a named style label and writes it as dgm:styleLbl, with optional scene, 3D shape and
 * shape style children around a text properties child. copy() deep-copies each part that is set.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

public class StyleLabel {
	private Scene3D scene3D;
	private Shape3D shape3D;
	private TextProperties textProperties;
	private ShapeStyle shapeStyle;
	private String name;

	public StyleLabel() {
		// textProperties is created here and never checked for null, so copy() and toString() use
		// it directly and every label emits a dgm:txPr element, empty if nothing is set.
		this.textProperties = new TextProperties();
	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public StyleLabel copy() {
		StyleLabel styleLabel = new StyleLabel();

		if (this.scene3D != null) {
			styleLabel.scene3D = this.scene3D.copy();
		}

		if (this.shape3D != null) {
			styleLabel.shape3D = this.shape3D.copy();
		}

		if (this.shapeStyle != null) {
			styleLabel.shapeStyle = this.shapeStyle.copy();
		}

		styleLabel.textProperties = this.textProperties.copy();
		styleLabel.name = this.name;

		return styleLabel;
	}

	public String toString() {
		String properties = "";

		if (name != null) {
			properties += " name=\"" + Util.escapeXml(name) + "\"";
		}

		String value = "<dgm:styleLbl" + properties + ">";

		// Children follow a fixed order: scene, 3D shape, text properties, shape style.
		if (scene3D != null) {
			value += scene3D.toString();
		}

		if (shape3D != null) {
			value += shape3D.toString();
		}

		value += textProperties.toString();

		if (shapeStyle != null) {
			value += shapeStyle.toString();
		}

		value += "</dgm:styleLbl>";

		return value;
	}
}
