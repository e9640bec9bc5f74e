/*
 * Pairs an optional name with an optional color choice and writes them as an a:custClr element.
 * The element always has separate opening and closing tags. The copy deep-copies the color and
 * shares the immutable name string.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class CustomColor {

	private String name;
	private ColorChoice color;
	
	public Object clone() throws CloneNotSupportedException 
	{ 
	    return this.copy();
	}
	
	public CustomColor copy()
	{
		CustomColor copy = new CustomColor();
		
		if (this.color != null) {
			copy.color = this.color.copy();
		}
		
		copy.name = this.name;
		
		return copy;
	}

	public String toString() {
		String xml = "<a:custClr";

		if (name != null) {
			xml += " name=\"" + Util.escapeXml(name) + "\"";
		}

		xml += ">";
		
		if (color != null) {
			xml += color.toString();
		}

		xml += "</a:custClr>";

		return xml;
	}

}
