/*
 * Serializes a base argument as m:e: an optional argument size, each child element's markup in
 * list order, then the control properties when they are not empty. copy rebuilds the child list
 * from each element's copyAsElement result.
 */
package com.syterel.office.word.math;

public class Base extends MathArgument {
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	@Override
	public MathArgument copyArgument() {
		return this.copy();
	}
	
	public Base copy() {
		Base copy = new Base();
		copy.size = this.size;
		copy.controlProperties = this.controlProperties.copy();

		// Children are copied one by one, so the copy's list does not share the source list.
		for (IMathElement item : this.elements) {
			copy.elements.add(item.copyAsElement());
		}

		return copy;
	}
	
	@Override
	public String toString() {	
		String xml = "<m:e>";
		
		// Integer.MIN_VALUE marks an unset size. Any other value is written, so -1 gives
		// <m:argPr><m:argSz m:val="-1"/></m:argPr>.
		if(this.size > Integer.MIN_VALUE) {
			xml += "<m:argPr>";
			xml += "<m:argSz m:val=\"" + this.size + "\"/>";
			xml += "</m:argPr>";
		}
		
		for(int i = 0; i < this.elements.size(); i++) {
			xml += this.elements.get(i).toString();
		}
		
		String controlPropertiesString = this.controlProperties.toString();

        if (!ControlProperties.isEmpty(controlPropertiesString)) {
        	xml += controlPropertiesString;
        }
		
		xml += "</m:e>";
		
		return xml;
	}
}
