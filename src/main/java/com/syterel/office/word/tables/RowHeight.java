/*
 * Holds a row height and its rule and writes them as an empty w:trHeight element; a value of -1
 * and a rule of NONE count as unset and are omitted, so a default instance gives <w:trHeight/>.
 */
package com.syterel.office.word.tables;

import com.syterel.office.word.HeightRule;
import com.syterel.office.word.WordEnumUtil;

public class RowHeight {

	private HeightRule heightRule;
	private int value;

	public RowHeight() {
		heightRule = HeightRule.NONE;
		value = -1;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public RowHeight copy() {
		RowHeight copy = new RowHeight();

		copy.value = value;
		copy.heightRule = heightRule;

		return copy;
	}

	@Override
	public String toString() {
		String item = "";

		// A height of 0 is still written.
		if (value >= 0) {
			item += " w:val=\"" + value + "\"";
		}

		if (heightRule != HeightRule.NONE) {
			item += " w:hRule=\"" + WordEnumUtil.toHeightRuleValue(heightRule) + "\"";
		}

		return "<w:trHeight" + item + "/>";
	}

}
