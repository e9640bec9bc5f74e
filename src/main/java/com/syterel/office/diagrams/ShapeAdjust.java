/*
 * Holds one shape adjustment, an index and a value, and writes it as an empty dgm:adj element.
 */
package com.syterel.office.diagrams;

public class ShapeAdjust {
	private long index;
	private double value;

	public ShapeAdjust() {
		// Integer.MIN_VALUE marks the value as unset, and toString() writes val only above it, so
		// a fresh instance renders as <dgm:adj/>.
		value = Integer.MIN_VALUE;
	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public ShapeAdjust copy() {
		ShapeAdjust shapeAdjust = new ShapeAdjust();
		shapeAdjust.index = this.index;
		shapeAdjust.value = this.value;
		return shapeAdjust;
	}

	public String toString() {
		String properties = "";

		// idx appears only for a positive index, so an index of 0 is never written.
		if (index > 0) {
			properties += " idx=\"" + index + "\"";
		}

		if (value > Integer.MIN_VALUE) {
			properties += " val=\"" + Double.toString(value) + "\"";
		}

		return "<dgm:adj" + properties + "/>";
	}
}
