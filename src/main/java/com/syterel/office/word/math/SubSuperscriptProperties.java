/*
 * Holds the script-alignment flag plus control properties for a sub-superscript element and writes
 * them as m:sSubSupPr. A default instance prints only the wrapper pair that isEmpty matches.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;

public class SubSuperscriptProperties {

	private ExtendedBoolean script;
	private ControlProperties controlProperties;
	
	public SubSuperscriptProperties() {
		script = ExtendedBoolean.FALSE;
		controlProperties = new ControlProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public SubSuperscriptProperties copy() {
		SubSuperscriptProperties copy = new SubSuperscriptProperties();
		copy.script = script;
		copy.controlProperties = controlProperties.copy();
		return copy;
	}

	@Override
	public String toString() {
		String property = "<m:sSubSupPr>";
		
		// FALSE omits m:alnScr, TRUE writes <m:alnScr/>, and any other value writes <m:alnScr
		// m:val="0"/>. Assigning rather than appending is equivalent, since only the opening tag
		// is held so far.
		if (script != ExtendedBoolean.FALSE) {
			if (script == ExtendedBoolean.TRUE) {
				property = "<m:sSubSupPr>" + "<m:alnScr/>";
			} else {
				property = "<m:sSubSupPr>" + "<m:alnScr m:val=\"0\"/>";
			}
		}
		
		String control = controlProperties.toString();
		if (!ControlProperties.isEmpty(control)) {
			property += control;
		}

		property += "</m:sSubSupPr>";

		return property;
	}

	static boolean isEmpty(String property) {
		if (property.equals("<m:sSubSupPr></m:sSubSupPr>")) {
			return true;
		}

		return false;
	}
}
