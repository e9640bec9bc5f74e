/*
 * Models a pre-script element whose subscript and superscript are written before the base, as
 * m:sPre. Only the properties are created by the constructor, and null parts are skipped when
 * copying and writing. toString writes the properties if not empty, then the subscript, the
 * superscript and finally the base, although base is the first field and the first part copied.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class PreSubSuperscript implements IMathMathElement {

	private Base base;
	private SubPreSubSuperscript subscript;
	private SupSuperscript superscript;
	private PreSubSuperscriptProperties properties;	
	
	public PreSubSuperscript() {
		properties = new PreSubSuperscriptProperties();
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
	 * Each non-null part is replaced by its own copy. The properties are always copied because the
	 * constructor always creates them.
	 */
	public PreSubSuperscript copy() {
		PreSubSuperscript copy = new PreSubSuperscript();
		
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
		String preSubSuperscript = "<m:sPre>";
		
		String property = this.properties.toString();	
		if (!PreSubSuperscriptProperties.isEmpty(property)) {
			preSubSuperscript += property;
		}
		
		if (subscript != null) {
			preSubSuperscript += subscript.toString();
		}

		if (superscript != null) {
			preSubSuperscript += superscript.toString();
		}
		
		if (base != null) {
			preSubSuperscript += base.toString();
		}
		
		preSubSuperscript += "</m:sPre>";
		
		return preSubSuperscript;
	}	
}
