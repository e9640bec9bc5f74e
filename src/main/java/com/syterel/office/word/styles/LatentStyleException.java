/*
 * Models one latent style exception and writes it as a self-closing w:lsdException element, adding
 * an attribute only for a field moved away from its default. copy assigns every field directly, so
 * the String and ExtendedBoolean references are shared with the source.
 */
package com.syterel.office.word.styles;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;

public class LatentStyleException {
	private ExtendedBoolean locked;
	private String name;
	private ExtendedBoolean qFormat;
	private ExtendedBoolean semiHidden;
	private int uiPriority;
	private ExtendedBoolean unhideWhenUsed;
	
	public LatentStyleException() {
		locked = ExtendedBoolean.FALSE;
		qFormat = ExtendedBoolean.FALSE;
		semiHidden = ExtendedBoolean.FALSE;
		// -1 marks the priority as unset; toString writes it only when it is zero or more.
		uiPriority = -1;
		unhideWhenUsed = ExtendedBoolean.FALSE;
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
	public LatentStyleException copy() {
		LatentStyleException copy = new LatentStyleException();
		
		copy.locked = locked;
		copy.name = name;
		copy.qFormat = qFormat;
		copy.semiHidden = semiHidden;
		copy.uiPriority = uiPriority;
		copy.unhideWhenUsed = unhideWhenUsed;
		
		return copy;
	}	
	
	@Override
	public String toString() {
		String xml = "";

		// A null name leaves the attribute out; otherwise the value is passed through
		// Util.escapeXml before quoting.
		if(name != null) {
			xml += " w:name=\"" + Util.escapeXml(name) + "\"";
		}
		
		// FALSE is the default and writes nothing; TRUE writes "1" and any other ExtendedBoolean
		// value writes "0". The same rule applies to qFormat, semiHidden and unhideWhenUsed.
		if(locked != ExtendedBoolean.FALSE) {
			if (locked == ExtendedBoolean.TRUE) {
				xml += " w:locked=\"1\"";
			} else {
				xml += " w:locked=\"0\"";
			}
		}
		
		if(qFormat != ExtendedBoolean.FALSE) {
			if (qFormat == ExtendedBoolean.TRUE) {
				xml += " w:qFormat=\"1\"";
			} else {
				xml += " w:qFormat=\"0\"";
			}
		}
		
		if(semiHidden != ExtendedBoolean.FALSE) {
			if (semiHidden == ExtendedBoolean.TRUE) {
				xml += " w:semiHidden=\"1\"";
			} else {
				xml += " w:semiHidden=\"0\"";
			}
		}
		
		if(uiPriority >= 0) {
			xml += " w:uiPriority=\"" + uiPriority + "\"";
		}
			
		if(unhideWhenUsed != ExtendedBoolean.FALSE) {
			if (unhideWhenUsed == ExtendedBoolean.TRUE) {
				xml += " w:unhideWhenUsed=\"1\"";
			} else {
				xml += " w:unhideWhenUsed=\"0\"";
			}
		}

		// With every field at its default the result is just <w:lsdException/>.
		return "<w:lsdException" + xml + "/>";
	}
}
