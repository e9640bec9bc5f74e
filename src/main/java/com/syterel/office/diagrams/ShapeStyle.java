/*
 * Groups the line, fill, effect and font references of a style label and writes them inside a
 * dgm:style element. copy() duplicates each reference that is set.
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.EffectReference;
import com.syterel.office.drawing.FillReference;
import com.syterel.office.drawing.FontReference;
import com.syterel.office.drawing.LineReference;

public class ShapeStyle {
	private LineReference lineReference;
	private EffectReference effectReference;
	private FillReference fillReference;
	private FontReference fontReference;

	public ShapeStyle() {
	
	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public ShapeStyle copy() {
		ShapeStyle shapeStyle = new ShapeStyle();

		// Each reference is optional; a null one stays null in the copy instead of being passed to
		// copy().
		if (this.effectReference != null) {
			shapeStyle.effectReference = this.effectReference.copy();
		}

		if (this.fillReference != null) {
			shapeStyle.fillReference = this.fillReference.copy();
		}

		if (this.fontReference != null) {
			shapeStyle.fontReference = this.fontReference.copy();
		}

		if (this.lineReference != null) {
			shapeStyle.lineReference = this.lineReference.copy();
		}

		return shapeStyle;
	}

	public String toString() {
		String value = "<dgm:style>";

		// Output order is line, fill, effect, font, whatever the copy order above. An instance
		// with nothing set still yields <dgm:style></dgm:style>.
		if (lineReference != null) {
			value += lineReference.toString();
		}

		if (fillReference != null) {
			value += fillReference.toString();
		}

		if (effectReference != null) {
			value += effectReference.toString();
		}

		if (fontReference != null) {
			value += fontReference.toString();
		}

		value += "</dgm:style>";

		return value;
	}
}
