/*
 * Pairs a new and an old id and writes them as a self-closing o:entry element; copy duplicates
 * both ints.
 */
package com.syterel.office.vml;

public class RegroupEntry {

	private int newId;
	private int oldId;

	public RegroupEntry() {

	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public RegroupEntry copy() {
		RegroupEntry copy = new RegroupEntry();

		copy.newId = newId;
		copy.oldId = oldId;

		return copy;
	}

	public String toString() {
		String stringToReturn = "";

		// Both ids start at 0 and are written whenever not negative, so a fresh entry yields
		// <o:entry new="0" old="0"/>.
		if (newId >= 0) {
			stringToReturn += " new=\"" + newId + "\"";
		}

		if (oldId >= 0) {
			stringToReturn += " old=\"" + oldId + "\"";
		}

		stringToReturn = "<o:entry" + stringToReturn + "/>";

		return stringToReturn;
	}

}
