/*
 * Writes a fraction numerator as m:num, using the size, elements and control properties inherited
 * from MathArgument. copy carries over the size, copies the control properties, and copies each
 * element through copyAsElement.
 */
package com.syterel.office.word.math;

public class Numerator extends MathArgument {	

	@Override
	public MathArgument copyArgument() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public Numerator copy() {	
		Numerator copy = new Numerator();		
		copy.size = size;
		copy.controlProperties = controlProperties.copy();
		
		for (IMathElement item : elements) {
			copy.elements.add(item.copyAsElement());
		}
		
		return copy;
	}
	
	@Override
	public String toString() {
		String numerator = "<m:num>";
		
		// Integer.MIN_VALUE serves as the unset size. Any other value, including 0 or a negative,
		// writes an m:argPr block such as <m:argSz m:val="-1"/> before the elements.
		if (size > Integer.MIN_VALUE) {
			numerator = "<m:num>" + "<m:argPr>";
			numerator += "<m:argSz m:val=\"" + size + "\"/>";			
			numerator += "</m:argPr>";
		}
		
		for (int i = 0; i < elements.size(); i++) {
			numerator += elements.get(i).toString();
		}	
		
		String control = controlProperties.toString();		
		if (!ControlProperties.isEmpty(control)) {
			numerator += control;
		}		
		
		numerator += "</m:num>";
		
		return numerator;
	}
}
