/*
 * Holds a degree-hiding flag plus control properties and writes them as m:radPr. When both are
 * unset it returns the bare wrapper, so isEmpty can detect it.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;

public class RadicalProperties {

	private ExtendedBoolean degreeHide;
	private ControlProperties controlProperties;
	
	public RadicalProperties() {
		degreeHide = ExtendedBoolean.FALSE;
		controlProperties = new ControlProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public RadicalProperties copy() {
		RadicalProperties copy = new RadicalProperties();
		copy.controlProperties = controlProperties.copy();
		copy.degreeHide = degreeHide;
		return copy;
	}

	@Override
	public String toString() {
		String property = "<m:radPr>";
		
		// Unlike the other flag writers here, this one spells the value out: TRUE writes
		// m:val="on", any other non-FALSE value writes m:val="off", and FALSE writes no degHide at
		// all.
		if (degreeHide != ExtendedBoolean.FALSE) {
			if (degreeHide == ExtendedBoolean.TRUE) {
				property = "<m:radPr>" + "<m:degHide m:val=\"on\"/>";
			} else {
				property = "<m:radPr>" + "<m:degHide m:val=\"off\"/>";
			}
		}

		String control = controlProperties.toString();
		if (!ControlProperties.isEmpty(control)) {
			property += control;
		}

		property += "</m:radPr>";

		return property;
	}

	static boolean isEmpty(String property) {
		if (property.equals("<m:radPr></m:radPr>")) {
			return true;
		}

		return false;
	}
}
