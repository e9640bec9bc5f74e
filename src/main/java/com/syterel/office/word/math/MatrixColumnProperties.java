/*
 * Holds a column count and a horizontal justification, and writes them as m:mcPr. Default values
 * add nothing between the tags, and isEmpty detects that case by exact string match.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.WordEnumUtil;

public class MatrixColumnProperties {

	/**
	 * -1 marks an unset count, and any value of 0 or more is written, so a count of 0 still yields
	 * <m:count m:val="0"/>.
	 */
	private int count;
	private HorizontalJustification justification;
	
	public MatrixColumnProperties() {
		count = -1;
		justification = HorizontalJustification.NONE;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public MatrixColumnProperties copy() {
		MatrixColumnProperties copy = new MatrixColumnProperties();
		copy.count = count;
		copy.justification = justification;		
		return copy;
	}

	@Override
	public String toString() {
		String property = "<m:mcPr>";

		if (count >= 0) {
			// Assigning here gives the same text as appending, because property still holds only
			// the opening tag.
			property = "<m:mcPr>" + "<m:count m:val=\"" + count + "\"/>";
		}
		
		if (justification != HorizontalJustification.NONE) {
			property += "<m:mcJc m:val=\"" + WordEnumUtil.toHorizontalJustificationValue(justification) + "\"/>";
		}

		property += "</m:mcPr>";

		return property;
	}

	/**
	 * True only for the exact string "<m:mcPr></m:mcPr>", which toString returns when count is
	 * negative and justification is NONE.
	 */
	static boolean isEmpty(String property) {
		if (property.equals("<m:mcPr></m:mcPr>")) {
			return true;
		}

		return false;
	}
}
