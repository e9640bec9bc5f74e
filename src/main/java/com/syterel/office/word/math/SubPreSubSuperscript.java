/*
 * Writes a subscript argument as m:sub from the size, elements and control properties inherited
 * from MathArgument. The same type serves as the lower script in Nary, PreSubSuperscript and
 * SubSuperscript. copy carries over the size and control properties and copies each element
 * through copyAsElement.
 */
package com.syterel.office.word.math;

public class SubPreSubSuperscript extends MathArgument {
	
	@Override
	public MathArgument copyArgument() {
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public SubPreSubSuperscript copy() {	
		SubPreSubSuperscript copy = new SubPreSubSuperscript();		
		copy.size = size;
		copy.controlProperties = controlProperties.copy();
		
		for (IMathElement item : elements) {
			copy.elements.add(item.copyAsElement());
		}
		
		return copy;
	}
	
	@Override
	public String toString() {
		String subscript = "<m:sub>";
		
		// Integer.MIN_VALUE marks no size. Any other value writes m:argPr with m:argSz ahead of
		// the elements, and control properties are appended after them.
		if (size > Integer.MIN_VALUE) {
			subscript = "<m:sub>" + "<m:argPr>";
			subscript += "<m:argSz m:val=\"" + size + "\"/>";			
			subscript += "</m:argPr>";
		}
		
		for (int i = 0; i < elements.size(); i++) {
			subscript += elements.get(i).toString();
		}	
		
		String control = controlProperties.toString();		
		if (!ControlProperties.isEmpty(control)) {
			subscript += control;
		}		
		
		subscript += "</m:sub>";
		
		return subscript;
	}
}
