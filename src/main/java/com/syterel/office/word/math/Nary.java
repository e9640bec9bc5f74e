/*
 * Models an n-ary operator with an optional base, an optional lower and upper script argument, and
 * a properties object, writing them as m:nary. Null parts are skipped both when copying and when
 * writing. The output order is properties, subscript, superscript, then base, which differs from
 * the field and copy order.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class Nary implements IMathMathElement {

	private Base base;
	private SubPreSubSuperscript subscript;
	private SupSuperscript superscript;
	private NaryProperties properties;
	
	public Nary() {
		properties = new NaryProperties();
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
	
	public Nary copy() {
		Nary copy = new Nary();
		
		// The constructor creates only the properties, so base and both scripts may be null and
		// are copied only when set.
		if (base != null) {
			copy.base = base.copy();
		}
		
		copy.properties = properties.copy();

		if (subscript != null) {
			copy.subscript = subscript.copy();
		}
		
		if (superscript != null) {
			copy.superscript = superscript.copy();
		}		

		return copy;
	}

	@Override
	public String toString() {
		String nary = "<m:nary>";
		
		String property = this.properties.toString();
		if (!NaryProperties.isEmpty(property)) {
			nary += property;
		}
		
		if (subscript != null) {
			nary += subscript.toString();
		}
		
		if (superscript != null) {
			nary += superscript.toString();
		}

		if (base != null) {
			nary += base.toString();
		}
		
		nary += "</m:nary>";
		
		return nary;
	}
}
