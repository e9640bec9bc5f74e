/*
 * Models a connector shape as a group element built from non-visual properties, shape properties
 * and an optional style. They are deep-copied together and written inside a:cxnSp, and parts that
 * serialize to nothing are left out.
 */
package com.syterel.office.drawing;

public class ConnectionShape implements IGroupElement {

	private ConnectionShapeNonVisualProperties nonVisualProperties = new ConnectionShapeNonVisualProperties();
	private ShapeProperties shapeProperties = new ShapeProperties();
	private ShapeStyle style;

	@Override
	public IGroupElement copy() {
		return copy30();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy30();
	}

	public ConnectionShape copy30() {
		ConnectionShape copy = new ConnectionShape();
		
		copy.nonVisualProperties = this.nonVisualProperties.copy();
		copy.shapeProperties = this.shapeProperties.copy();
		
		if (this.style != null) {
			copy.style = this.style.copy();
		}
		
		return copy;
	}

	public String toString() {
		String xml = "<a:cxnSp>";

		String s = nonVisualProperties.toString();
		// Drops the non-visual block when it came out as a bare element with no attributes or
		// children.
		if (!s.equals("<a:nvCxnSpPr></a:nvCxnSpPr>")) {
			xml += s;
		}

		s = shapeProperties.toString();
		if (!shapeProperties.isEmpty(s)) {
			xml += s;
		}

		if (style != null) {
			xml += style.toString();
		}

		xml += "</a:cxnSp>";

		return xml;
	}

}
