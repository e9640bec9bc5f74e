/*
 * Models a phantom element: an optional Base plus properties, written as m:phant. The properties
 * come first and only when PhantomProperties.isEmpty rejects them, followed by the base if it is
 * set. copy always duplicates the properties and duplicates the base only when it is non-null.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class Phantom implements IMathMathElement {

	private Base base;
	private PhantomProperties properties;	
	
	public Phantom() {
		properties = new PhantomProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	@Override
	public IRunTrackChangeContent copyRunTrackChange() {
		return copy();
	}
	
	@Override
	public IMathElement copyAsElement() {
		return copy();
	}
	
	public Phantom copy() {
		Phantom copy = new Phantom();
		
		if (base != null) {
			copy.base = base.copy();
		}
		
		copy.properties = properties.copy();
		
		return copy;
	}

	@Override
	public String toString() {
		String phantom = "<m:phant>";
		
		String property = this.properties.toString();	
		if (!PhantomProperties.isEmpty(property)) {
			phantom += property;
		}
		
		if (base != null) {
			phantom += base.toString();
		}
		
		phantom += "</m:phant>";
		
		return phantom;
	}	
}
