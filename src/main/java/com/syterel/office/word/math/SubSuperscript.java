/*
 * Models a base with a subscript and a superscript attached after it, written as m:sSubSup. The
 * properties object is always created and always copied. Base, subscript and superscript may be
 * null, and a null part is neither copied nor written.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class SubSuperscript implements IMathMathElement {

	private Base base;
	private SubPreSubSuperscript subscript;
	private SupSuperscript superscript;
	private SubSuperscriptProperties properties;	
	
	public SubSuperscript() {
		properties = new SubSuperscriptProperties();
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
	
	/**
	 * Each non-null part is replaced by its own copy, so the new element shares no argument
	 * objects with this one. Only null references are checked, not whether a part is empty.
	 */
	public SubSuperscript copy() {
		SubSuperscript copy = new SubSuperscript();
		
		if (base != null) {
			copy.base = base.copy();
		}	
		
		if (subscript != null) {
			copy.subscript = subscript.copy();
		}
		
		copy.properties = properties.copy();		
		
		if (superscript != null) {
			copy.superscript = superscript.copy();
		}
		
		return copy;
	}

	@Override
	public String toString() {
		String subSuperscript = "<m:sSubSup>";
		
		String property = this.properties.toString();	
		// The properties go first and are left out entirely when SubSuperscriptProperties.isEmpty
		// matches their string, for example for a default instance with an unset script flag and
		// empty control properties.
		if (!SubSuperscriptProperties.isEmpty(property)) {
			subSuperscript += property;
		}
		
		// Output order is properties, base, sub, sup. Copy order differs, but that does not affect
		// the result.
		if (base != null) {
			subSuperscript += base.toString();
		}

		if (subscript != null) {
			subSuperscript += subscript.toString();
		}
		
		if (superscript != null) {
			subSuperscript += superscript.toString();
		}
		
		subSuperscript += "</m:sSubSup>";
		
		return subSuperscript;
	}	
}
