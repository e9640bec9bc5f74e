/*
 * Holds a horizontal merge type for a cell and writes it as an empty w:hMerge element, adding
 * w:val only when the type is not NONE, so a default instance gives <w:hMerge/>. copy() takes the
 * type directly.
 */
package com.syterel.office.word.tables;

import com.syterel.office.word.WordEnumUtil;

public class HorizontallyMergedCell {

	private MergeCellType mergeType;

	public HorizontallyMergedCell() {
		mergeType = MergeCellType.NONE;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public HorizontallyMergedCell copy() {
		HorizontallyMergedCell copy = new HorizontallyMergedCell();

		copy.mergeType = mergeType;

		return copy;
	}

	@Override
	public String toString() {
		String value = "<w:hMerge";

		if (mergeType != MergeCellType.NONE) {
			value += "  w:val=\"" + WordEnumUtil.toMergeCellTypeValue(mergeType) + "\"";
		}

		value += "/>";

		return value;
	}

}
