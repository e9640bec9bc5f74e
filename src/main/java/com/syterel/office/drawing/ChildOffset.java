/*
 * Holds optional x and y child offsets as Unit values and writes each one that is set as an
 * attribute of a self-closing a:chOff element.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * This class specifies offset for the children.
 */
public class ChildOffset {

	private Unit x;
	private Unit y;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public ChildOffset copy() {
		ChildOffset copy = new ChildOffset();

		if (x != null) {
			copy.x = x.copy();
		}

		if (y != null) {
			copy.y = y.copy();
		}

		return copy;
	}

	/**
	 * With neither value set, the output is just <a:chOff/>.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();

		String postfix = "";

		if (x != null) {
			postfix += " x=\"" + x.toXmlValue() + "\"";
		}

		if (y != null) {
			postfix += " y=\"" + y.toXmlValue() + "\"";
		}

		builder.append("<a:chOff" + postfix + "/>");

		return builder.toString();
	}
}
