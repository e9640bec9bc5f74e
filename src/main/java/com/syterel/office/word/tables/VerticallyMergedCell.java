/*
 * Vertical merge marker for a table cell, written as a self-closing w:vMerge element. With NONE
 * the element has no attribute; otherwise the WordEnumUtil value for the merge type goes in w:val.
 * copy() copies only the enum.
 */
package com.syterel.office.word.tables;

import com.syterel.office.word.WordEnumUtil;

public class VerticallyMergedCell {
	private MergeCellType mergeType = MergeCellType.NONE;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public VerticallyMergedCell copy() {
		VerticallyMergedCell copy = new VerticallyMergedCell();
	
		copy.mergeType = mergeType;
		
		return copy;
	}
	
	@Override
	public String toString() {
		String str = "<w:vMerge";

		if (mergeType != MergeCellType.NONE) {
			str += "  w:val=\"" + WordEnumUtil.toMergeCellTypeValue(mergeType) + "\"";
		}

		str += "/>";
		
		return str;
	}
}
