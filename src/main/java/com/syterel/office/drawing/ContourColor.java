/*
 * Wraps an optional color choice, inherited from Color, in an a:contourClr element. copy, clone
 * and copy31 all give the same deep copy, and with no choice set the output is
 * <a:contourClr></a:contourClr>.
 */
package com.syterel.office.drawing;

public class ContourColor extends Color {
	
	/**
	 * Overrides the base method with the concrete return type, through copy31.
	 */
	public ContourColor copy()
	{
		return copy31();
	}

	public Object clone() throws CloneNotSupportedException 
	{ 
	    return this.copy31();
	}
	
	public ContourColor copy31()
	{
		ContourColor copy = new ContourColor();
		
		if (this.colorChoice != null) {
			copy.colorChoice = this.colorChoice.copy();
		}
		
		return copy;
	}
	
	public String toString() {
		String xml = "<a:contourClr>";

		if (colorChoice != null) {
			xml += colorChoice.toString();
		}

		xml += "</a:contourClr>";

		return xml;
	}

}
