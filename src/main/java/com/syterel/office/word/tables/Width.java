package com.syterel.office.word.tables;

import com.syterel.office.word.WordEnumUtil;

/**
 * A table measurement (cell width, margin, spacing or indent), written as w:w and w:type under
 * the element name passed to toXml.
 */
public class Width {

	private int value;
	private TableWidthUnit unit = TableWidthUnit.POINT;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Width copy() {
		Width copy = new Width();

		copy.value = value;
		copy.unit = unit;

		return copy;
	}

	/**
	 * The value is in twentieths of a point for POINT and in fiftieths of a percent for PERCENT.
	 * A null unit writes w:type="nil".
	 */
	public String toXml(String elementName) {
		return "<w:" + elementName + " w:w=\"" + value + "\" w:type=\"" + WordEnumUtil.toTableWidthUnitValue(unit) + "\"/>";
	}
}
