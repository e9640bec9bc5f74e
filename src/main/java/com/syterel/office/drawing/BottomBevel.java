/*
 * Holds the optional width, height and preset of a bottom bevel and writes them as a self-closing
 * a:bevelB element; copy passes both Unit values through their own copy method.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * This class specifies the bottom bevel.
 */
public class BottomBevel {

	/**
	 * NONE writes no prst attribute; attributes appear in the order w, h, prst, each only when
	 * set.
	 */
	private BevelPresetType preset = BevelPresetType.NONE;
	private Unit width;
	private Unit height;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public BottomBevel copy() {
		BottomBevel copy = new BottomBevel();

		if (height != null) {
			copy.height = height.copy();
		}

		if (width != null) {
			copy.width = width.copy();
		}

		copy.preset = preset;

		return copy;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();

		String postfix = "";

		if (width != null) {
			postfix += " w=\"" + width.toXmlValue() + "\"";
		}

		if (height != null) {
			postfix += " h=\"" + height.toXmlValue() + "\"";
		}

		if (preset != BevelPresetType.NONE) {
			postfix += " prst=\"" + DrawingEnumUtil.toBevelPresetTypeValue(preset) + "\"";
		}

		builder.append("<a:bevelB" + postfix + "/>");

		return builder.toString();
	}
}
