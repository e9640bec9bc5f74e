/*
 * Collects regroup entries under one o:regrouptable element, with a v:ext attribute named by
 * VmlEnumUtil unless the behavior is NONE. copy duplicates every entry, and toString writes the
 * entries in list order between the opening and closing tags.
 */
package com.syterel.office.vml;

import java.util.ArrayList;
import java.util.List;

public class RegroupTable {

	private List<RegroupEntry> entries = new ArrayList<RegroupEntry>();
	private ExtensionHandlingBehavior extensionHandling = ExtensionHandlingBehavior.NONE;

	public RegroupTable() {

	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public RegroupTable copy() {
		RegroupTable copy = new RegroupTable();

		for (RegroupEntry entry : entries) {
			copy.entries.add(entry.copy());
		}

		copy.extensionHandling = extensionHandling;

		return copy;
	}

	public String toString() {
		String stringToReturn = "";

		if (extensionHandling != ExtensionHandlingBehavior.NONE) {
			stringToReturn += " v:ext=\"" + VmlEnumUtil.extensionHandlingBehaviorName(extensionHandling) + "\"";
		}

		stringToReturn = "<o:regrouptable" + stringToReturn + ">";

		for (int i = 0; i < entries.size(); i++) {
			stringToReturn += entries.get(i).toString();
		}

		stringToReturn += "</o:regrouptable>";

		return stringToReturn;
	}

}
