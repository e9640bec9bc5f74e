/*
 * Holds the operator character, the limit location, the grow and sub/sup hiding flags, and control
 * properties, and writes them as m:naryPr. Unset values are omitted: character 0, a NONE location
 * and FALSE flags. A fully unset instance prints the bare wrapper that isEmpty matches.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

public class NaryProperties {

	/**
	 * The constructor leaves this at the Java default of 0, and toString writes m:chr only for a
	 * nonzero char.
	 */
	private char character;
	private ExtendedBoolean grow;
	private ExtendedBoolean subHide;
	private ExtendedBoolean supHide;
	private LimitLocation limitLocation;
	private ControlProperties controlProperties;
	
	public NaryProperties() {
		grow = ExtendedBoolean.FALSE;
		subHide = ExtendedBoolean.FALSE;
		supHide = ExtendedBoolean.FALSE;
		limitLocation = LimitLocation.NONE;
		controlProperties = new ControlProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public NaryProperties copy() {
		NaryProperties copy = new NaryProperties();
		copy.character = character;
		copy.controlProperties = controlProperties.copy();
		copy.grow = grow;
		copy.subHide = subHide;
		copy.supHide = supHide;
		copy.limitLocation = limitLocation;
		return copy;
	}

	@Override
	public String toString() {
		String property = "<m:naryPr>";
		
		if (character > 0) {
			// The single char is turned into a string and passed through Util.escapeXml before
			// going into the attribute. Assigning here equals appending, since property holds only
			// the opening tag.
			property = "<m:naryPr>" + "<m:chr m:val=\"" + Util.escapeXml(String.valueOf(character)) + "\"/>";
		}
		
		if (limitLocation != LimitLocation.NONE) {
			property += "<m:limLoc m:val=\"" + WordEnumUtil.toLimitLocationValue(limitLocation) + "\"/>";
		}
		
		// The three flags share one pattern: FALSE writes nothing, TRUE writes the bare element,
		// and any other value writes the element with m:val="0".
		if (grow != ExtendedBoolean.FALSE) {
			if (grow == ExtendedBoolean.TRUE) {
				property += "<m:grow/>";
			} else {
				property += "<m:grow m:val=\"0\"/>";
			}
		}
		
		if (subHide != ExtendedBoolean.FALSE) {
			if (subHide == ExtendedBoolean.TRUE) {
				property += "<m:subHide/>";
			} else {
				property += "<m:subHide m:val=\"0\"/>";
			}
		}
		
		if (supHide != ExtendedBoolean.FALSE) {
			if (supHide == ExtendedBoolean.TRUE) {
				property += "<m:supHide/>";
			} else {
				property += "<m:supHide m:val=\"0\"/>";
			}
		}

		// Control properties come last, after every operator setting, and only when
		// ControlProperties.isEmpty rejects their string.
		String control = controlProperties.toString();
		if (!ControlProperties.isEmpty(control)) {
			property += control;
		}

		property += "</m:naryPr>";
		
		return property;
	}

	static boolean isEmpty(String property) {
		if (property.equals("<m:naryPr></m:naryPr>")) {
			return true;
		}

		return false;
	}	
}
