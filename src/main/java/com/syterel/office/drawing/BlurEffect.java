package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * This class a specifies that a blur has been applied to all the colors on the layer or its effect container.
 */
public class BlurEffect {

	/**
	 * Only true is written, as grow="1"; false is left out.
	 */
	private boolean grow;
	private Unit radius;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public BlurEffect copy() {
		BlurEffect copy = new BlurEffect();

		copy.grow = grow;

		if (radius != null) {
			copy.radius = radius.copy();
		}

		return copy;
	}

	/**
	 * rad precedes grow; a blur with neither set is written as <a:blur/>.
	 */
	public String toString() {

		String postfix = "";

		if (radius != null) {
			postfix += " rad=\"" + radius.toXmlValue() + "\"";
		}
		
		if (grow == true) {
			postfix += " grow=\"1\"";
		}

		return "<a:blur" + postfix + "/>";
	}
}
