/*
 * Holds five visibility and sizing flags plus control properties for a phantom, and writes them as
 * m:phantPr. A flag left at FALSE is omitted, TRUE writes a bare element, and any other value
 * writes the element with m:val="0". Control properties follow, and a fully default instance
 * prints the wrapper pair that isEmpty matches.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;

public class PhantomProperties {

	private ExtendedBoolean show;
	private ExtendedBoolean transparent;
	private ExtendedBoolean zeroAscent;
	private ExtendedBoolean zeroDescent;
	private ExtendedBoolean zeroWidth;
	private ControlProperties controlProperties;
	
	public PhantomProperties() {
		show = ExtendedBoolean.FALSE;
		transparent = ExtendedBoolean.FALSE;
		zeroAscent = ExtendedBoolean.FALSE;
		zeroDescent = ExtendedBoolean.FALSE;
		zeroWidth = ExtendedBoolean.FALSE;
		controlProperties = new ControlProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public PhantomProperties copy() {
		PhantomProperties copy = new PhantomProperties();
		copy.controlProperties = controlProperties.copy();
		copy.show = show;
		copy.transparent = transparent;
		copy.zeroAscent = zeroAscent;
		copy.zeroDescent = zeroDescent;
		copy.zeroWidth = zeroWidth;
		return copy;
	}

	@Override
	public String toString() {
		String property = "<m:phantPr>";
		
		// Flags are written in the order show, zeroWid, zeroAsc, zeroDesc, transp, which differs
		// from the field order. For example, show TRUE and transparent TRUE give
		// "<m:phantPr><m:show/><m:transp/></m:phantPr>" when the control properties are empty.
		if (show != ExtendedBoolean.FALSE) {
			if (show == ExtendedBoolean.TRUE) {
				// Assigning here gives the same text as appending, because property holds only the
				// opening tag at this point.
				property = "<m:phantPr>" + "<m:show/>";
			} else {
				property = "<m:phantPr>" + "<m:show m:val=\"0\"/>";
			}
		}
		
		if (zeroWidth != ExtendedBoolean.FALSE) {
			if (zeroWidth == ExtendedBoolean.TRUE) {
				property += "<m:zeroWid/>";
			} else {
				property += "<m:zeroWid m:val=\"0\"/>";
			}
		}
		
		if (zeroAscent != ExtendedBoolean.FALSE) {
			if (zeroAscent == ExtendedBoolean.TRUE) {
				property += "<m:zeroAsc/>";
			} else {
				property += "<m:zeroAsc m:val=\"0\"/>";
			}
		}
		
		if (zeroDescent != ExtendedBoolean.FALSE) {
			if (zeroDescent == ExtendedBoolean.TRUE) {
				property += "<m:zeroDesc/>";
			} else {
				property += "<m:zeroDesc m:val=\"0\"/>";
			}
		}
		
		if (transparent != ExtendedBoolean.FALSE) {
			if (transparent == ExtendedBoolean.TRUE) {
				property += "<m:transp/>";
			} else {
				property += "<m:transp m:val=\"0\"/>";
			}
		}

		String control = controlProperties.toString();
		if (!ControlProperties.isEmpty(control)) {
			property += control;
		}

		property += "</m:phantPr>";

		return property;
	}

	/**
	 * The comparison is by exact string, so any written flag or control content makes this false.
	 */
	static boolean isEmpty(String property) {
		if (property.equals("<m:phantPr></m:phantPr>")) {
			return true;
		}

		return false;
	}
}
