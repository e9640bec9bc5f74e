/*
 * Target color of a color change, wrapping an optional color choice in an a:clrTo element; copy
 * and clone both build a new instance through copyChangeColorTo.
 */
package com.syterel.office.drawing;

/**
 * This class specifies input r,g,b (red, green, blue) combination.
 */
public class ChangeColorTo extends Color {

	@Override
	public Color copy() {
		return copyChangeColorTo();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyChangeColorTo();
	}
	
	public ChangeColorTo copyChangeColorTo() {
		ChangeColorTo copy = new ChangeColorTo();
		
		if(colorChoice != null) {
			copy.colorChoice = colorChoice.copy();
		}
		
		return copy;
	}
	
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		
		// The element is always written as an open and close pair, empty when no color choice is
		// set.
		if(colorChoice != null) {
			stringBuilder.append("<a:clrTo>" + colorChoice.toString());
		}
		else {
			stringBuilder.append("<a:clrTo>");
		}
		
		stringBuilder.append("</a:clrTo>");
		
		return stringBuilder.toString();
	}
}
