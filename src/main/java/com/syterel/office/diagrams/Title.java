/*
 * Holds one title with a language tag and writes it as an empty dgm:title element; copy() shares
 * both immutable strings.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

public class Title {
	private String lang;
	private String value;

	public Title() {
	
	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Title copy() {
		Title title = new Title();
		title.lang = this.lang;
		title.value = this.value;
		return title;
	}

	public String toString() {
		String properties = "";

		// lang and val are escaped and each is left out when null, so an unset title renders as
		// <dgm:title/>.
		if (lang != null) {
			properties += " lang=\"" + Util.escapeXml(lang) + "\"";
		}

		if (value != null) {
			properties += " val=\"" + Util.escapeXml(value) + "\"";
		}

		return "<dgm:title" + properties + "/>";
	}
}
