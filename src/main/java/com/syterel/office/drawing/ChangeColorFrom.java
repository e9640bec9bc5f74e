package com.syterel.office.drawing;

/**
 * This class specifies input r,g,b (red, green, blue) combination to be replaced by the output color to.
 */
public class ChangeColorFrom extends Color {

	@Override
	public Color copy() {
		return copyChangeColorFrom();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyChangeColorFrom();
	}
	
	/**
	 * The color choice goes through its own copy() instead of being shared.
	 */
	public ChangeColorFrom copyChangeColorFrom() {
		ChangeColorFrom copy = new ChangeColorFrom();
		
		if(colorChoice != null) {
			copy.colorChoice = colorChoice.copy();
		}
		
		return copy;
	}
	
	/**
	 * Without a color choice this writes an empty <a:clrFrom></a:clrFrom> rather than leaving the
	 * element out.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		
		if(colorChoice != null) {
			stringBuilder.append("<a:clrFrom>" + colorChoice.toString());
		}
		else {
			stringBuilder.append("<a:clrFrom>");
		}
		
		stringBuilder.append("</a:clrFrom>");
		
		return stringBuilder.toString();
	}
}
