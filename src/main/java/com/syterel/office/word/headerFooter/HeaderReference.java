/*
 * Models a header reference and renders it as a self-closing w:headerReference element. The w:type
 * attribute is always written and r:id only when set. The setters fill the fields, toString
 * produces the XML, and copy and clone return a new instance with the same values.
 */
package com.syterel.office.word.headerFooter;

import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

public class HeaderReference {

	private String relationshipId;
	private HeaderFooterType type;

	/**
	* Constructs a header reference with default values.
	*/
	public HeaderReference() {
		this.type = HeaderFooterType.DEFAULT;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public HeaderReference copy() {

		HeaderReference copy = new HeaderReference();
		copy.relationshipId = this.relationshipId;
		copy.type = this.type;

		 return copy;
	}

	@Override
	public String toString() {
		// With the constructor defaults (type DEFAULT, no relationship id), the output holds only
		// the w:type attribute.
		String tmp = "<w:headerReference w:type=\"" + WordEnumUtil.toHeaderFooterTypeValue(type) + "\"";

		if (relationshipId != null) {
			tmp = tmp + " r:id=\"" + Util.encodeEscapeCharacters(relationshipId) + "\"";
		}

		tmp = tmp + "/>";

		return tmp;
	}

	public void setRelationshipId(String relationshipId) {
		this.relationshipId = relationshipId;
	}

	public void setType(HeaderFooterType type) {
		this.type = type;
	}

}
