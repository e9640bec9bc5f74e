/*
 * Holds the font settings for complex-script text and writes them as a self-closing a:cs element.
 * Each attribute appears only when set: strings when non-null, passed through Util.escapeXml, and
 * ints when above the Integer.MIN_VALUE marker, so an untouched instance gives just <a:cs/>.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class ComplexScriptFont {

	/**
	 * Integer.MIN_VALUE marks unset; any other value, negatives included, is written.
	 */
	private int charset = Integer.MIN_VALUE;
	private String panose;
	private int pitchFamily = Integer.MIN_VALUE;
	private String typeface;
	
	public Object clone() throws CloneNotSupportedException 
	{ 
	    return this.copy();
	}
	
	public ComplexScriptFont copy()
	{
		ComplexScriptFont copy = new ComplexScriptFont();
		
		copy.charset = this.charset;
		copy.panose = this.panose;
		copy.pitchFamily = this.pitchFamily;
		copy.typeface = this.typeface;
		
		return copy;
	}

	public String toString() {
		String xml = "";
		
		if (typeface != null) {
			xml += " typeface=\"" + Util.escapeXml(typeface) + "\"";
		}
		
		if (panose != null) {
			xml += " panose=\"" + Util.escapeXml(panose) + "\"";
		}
		
		if (pitchFamily > Integer.MIN_VALUE) {
			xml += " pitchFamily=\"" + pitchFamily + "\"";
		}
		
		if (charset > Integer.MIN_VALUE) {
			xml += " charset=\"" + charset + "\"";
		}
		
		xml = "<a:cs" + xml + "/>";

		return xml;
	}

}
