package com.syterel.office.word.math;

/**
 * Denominator follows the same layout as Base but is wrapped in m:den.
 */
public class Denominator extends MathArgument {
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	@Override
	public MathArgument copyArgument() {
		return this.copy();
	}
	
	/**
	 * The copy holds the size, a copied control block and each element's copyAsElement result, in
	 * the same order.
	 */
	public Denominator copy() {
		Denominator copy = new Denominator();
		copy.size = this.size;
		copy.controlProperties = this.controlProperties.copy();

		for (IMathElement item : this.elements) {
			copy.elements.add(item.copyAsElement());
		}

		return copy;
	}
	
	@Override
	public String toString() {
		String xml = "<m:den>";
		
		// Integer.MIN_VALUE means unset. Any larger value writes argSz.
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
		
		xml += "</m:den>";
		
		return xml;
	}
}
