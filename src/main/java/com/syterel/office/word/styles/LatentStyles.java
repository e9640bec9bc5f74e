/*
 * Holds the latent style defaults plus a list of LatentStyleException entries and renders them as
 * a w:latentStyles element. Attributes come from the default fields, then each exception's own
 * toString output is appended inside the element in list order. copy copies the scalar fields and
 * calls copy() on each exception, so the two lists share no entries.
 */
package com.syterel.office.word.styles;

import com.syterel.office.ExtendedBoolean;

import java.util.ArrayList;
import java.util.List;

public class LatentStyles {
	private int count;
	private ExtendedBoolean defLockedState;
	private ExtendedBoolean defQFormat;
	private ExtendedBoolean defSemiHidden;
	private int defUIPriority;
	private ExtendedBoolean defUnhideWhenUsed;
	private List<LatentStyleException> exceptions;
	
	public LatentStyles() {
		// -1 for count and defUIPriority means unset; toString omits either attribute unless it is
		// zero or more, so 0 is still written.
		count = -1;
		defLockedState = ExtendedBoolean.FALSE;
		defQFormat = ExtendedBoolean.FALSE;
		defSemiHidden = ExtendedBoolean.FALSE;
		defUIPriority = -1;
		defUnhideWhenUsed = ExtendedBoolean.FALSE;
		exceptions = new ArrayList<LatentStyleException>();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	/**
	 * Creates a deep copy of this object.
	 * 
	 * @return A deep copy of this object.
	 */
	public LatentStyles copy() {
		LatentStyles copy = new LatentStyles();

		copy.count = count;
		copy.defLockedState = defLockedState;
		copy.defQFormat = defQFormat;
		copy.defSemiHidden = defSemiHidden;
		copy.defUIPriority = defUIPriority;
		copy.defUnhideWhenUsed = defUnhideWhenUsed;

		// The copy's list starts empty from the constructor, so appending here gives the same
		// length and order as the source.
		for (LatentStyleException exception : exceptions) {
			copy.exceptions.add(exception.copy());
		}

		return copy;
	}
	
	@Override
	public String toString() {
		String xml = "";

		if(count >= 0) {
			xml += " w:count=\"" + count + "\"";
		}
		
		// Each ExtendedBoolean field follows one rule: FALSE omits the attribute, TRUE writes "1",
		// any other value writes "0".
		if(defLockedState != ExtendedBoolean.FALSE) {
			if (defLockedState == ExtendedBoolean.TRUE) {
				xml += " w:defLockedState=\"1\"";
			} else {
				xml += " w:defLockedState=\"0\"";
			}
		}
		
		if(defQFormat != ExtendedBoolean.FALSE) {
			if (defQFormat == ExtendedBoolean.TRUE) {
				xml += " w:defQFormat=\"1\"";
			} else {
				xml += " w:defQFormat=\"0\"";
			}
		}
		
		if(defSemiHidden != ExtendedBoolean.FALSE) {
			if (defSemiHidden == ExtendedBoolean.TRUE) {
				xml += " w:defSemiHidden=\"1\"";
			} else {
				xml += " w:defSemiHidden=\"0\"";
			}
		}
		
		if(defUIPriority >= 0) {
			xml += " w:defUIPriority=\"" + defUIPriority + "\"";
		}

		if(defUnhideWhenUsed != ExtendedBoolean.FALSE) {
			if (defUnhideWhenUsed == ExtendedBoolean.TRUE) {
				xml += " w:defUnhideWhenUsed=\"1\"";
			} else {
				xml += " w:defUnhideWhenUsed=\"0\"";
			}
		}

		// The start tag is never self-closing, so an empty exception list still gives a separate
		// closing tag.
		xml = "<w:latentStyles" + xml + ">"; 

		for(int i = 0; i < exceptions.size(); i++) {
			xml += exceptions.get(i).toString();
		}
		xml += "</w:latentStyles>";

		return xml;
	}
}
