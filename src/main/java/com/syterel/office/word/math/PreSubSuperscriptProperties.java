/*
 * Carries only control properties for a pre-script element and writes them inside m:sPrePr. When
 * ControlProperties.isEmpty accepts the control string, toString returns just
 * "<m:sPrePr></m:sPrePr>". isEmpty then matches that string, so the owner leaves the block out.
 */
package com.syterel.office.word.math;

public class PreSubSuperscriptProperties {

	private ControlProperties controlProperties;

	public PreSubSuperscriptProperties() {
		controlProperties = new ControlProperties();	
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public PreSubSuperscriptProperties copy() {
		PreSubSuperscriptProperties copy = new PreSubSuperscriptProperties();
		copy.controlProperties = controlProperties.copy();
		return copy;
	}

	@Override
	public String toString() {
		String property = "<m:sPrePr>";

		String control = controlProperties.toString();
		if (!ControlProperties.isEmpty(control)) {
			property += control;
		}

		property += "</m:sPrePr>";

		return property;
	}

	static boolean isEmpty(String property) {
		if (property.equals("<m:sPrePr></m:sPrePr>")) {
			return true;
		}

		return false;
	}
}
