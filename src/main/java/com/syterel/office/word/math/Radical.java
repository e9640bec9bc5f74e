/*
 * Models a radical with an optional degree and base, written as m:rad: the properties when not
 * empty, then the degree, then the base. copy duplicates the base and degree only when they are
 * set, and always copies the properties the constructor creates.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class Radical implements IMathMathElement {

	private Base base;
	private Degree degree;
	private RadicalProperties properties;
	
	public Radical() {
		properties = new RadicalProperties();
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
	
	public Radical copy() {
		Radical copy = new Radical();
		
		if (base != null) {
			copy.base = base.copy();
		}
		
		if (degree != null) {
			copy.degree = degree.copy();
		}
		
		copy.properties = properties.copy();
		
		return copy;
	}

	@Override
	public String toString() {
		String radical = "<m:rad>";
		
		String radProperties = properties.toString();
		
		if (!RadicalProperties.isEmpty(radProperties)) {
			radical += radProperties;
		}
		
		// The degree is written before the base even though base is copied first; the output order
		// is set by these two blocks alone.
		if (degree != null) {
			radical += degree.toString();
		}
		
		if (base != null) {
			radical += base.toString();
		}		
		
		radical += "</m:rad>";
		
		return radical;
	}
}
