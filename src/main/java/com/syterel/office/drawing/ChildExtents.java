/*
 * Holds an optional child width and height as Unit values and writes them as the cx and cy
 * attributes of a self-closing a:chExt element.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * This class specifies child extents.
 */
public class ChildExtents {

	private Unit width;
	private Unit height;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Each set Unit is passed through its own copy method; null dimensions stay null.
	 */
	public ChildExtents copy() {
		ChildExtents copy = new ChildExtents();

		if (height != null) {
			copy.height = height.copy();
		}

		if (width != null) {
			copy.width = width.copy();
		}

		return copy;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();

		String postfix = "";

		if (width != null) {
			postfix += " cx=\"" + width.toXmlValue() + "\"";
		}

		if (height != null) {
			postfix += " cy=\"" + height.toXmlValue() + "\"";
		}

		builder.append("<a:chExt" + postfix + "/>");

		return builder.toString();
	}
}
