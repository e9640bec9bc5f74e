/*
 * Carries the 3D text shape and flat text depth of a style label, written as a dgm:txPr element.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Unit;

public class TextProperties {
	private Unit unit;
	/**
	 * Fully qualified to tell it apart from the diagram Shape3D class in this package.
	 */
	private com.syterel.office.drawing.Shape3D shape3D;

	public TextProperties() {

	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public TextProperties copy() {
		TextProperties textProperties = new TextProperties();
		textProperties.unit = this.unit;

		if (this.shape3D != null) {
			textProperties.shape3D = this.shape3D.copy();
		}

		return textProperties;
	}

	public String toString() {
		String value = "<dgm:txPr>";

		if (shape3D != null) {
			value += shape3D.toString();
		}

		// The depth becomes the z attribute of an a:flatTx child, written after the 3D shape.
		if (unit != null) {
			value += "<a:flatTx" + " z=\"" + unit.toXmlValue() + "\"/>";
		}

		value += "</dgm:txPr>";

		return value;
	}
}
