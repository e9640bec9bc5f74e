/*
 * Describes a style definition header: identifiers plus titles, descriptions and categories,
 * rendered as a dgm:styleDefHdr element. copy() rebuilds the three lists from element copies and
 * shares the immutable strings. Unlike the full style definition, the output has no XML prolog or
 * namespace declarations, so the dgm prefix must be declared by whatever document contains it.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class StyleHeader {
	private List<Category> categories;
	private List<Description> descriptions;
	private List<Title> titles;
	private String minVersion;
	private String resourceId;
	private String uniqueId;
	
	public StyleHeader() {
		this.categories = new ArrayList<Category>();
		this.descriptions = new ArrayList<Description>();
		this.titles = new ArrayList<Title>();
	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public StyleHeader copy() {
		StyleHeader styleHeader = new StyleHeader();

		for (Category category : this.categories) {
			styleHeader.categories.add(category.copy());
		}

		for (Description description : this.descriptions) {
			styleHeader.descriptions.add(description.copy());
		}

		for (Title title : this.titles) {
			styleHeader.titles.add(title.copy());
		}

		styleHeader.minVersion = this.minVersion;
		styleHeader.resourceId = this.resourceId;
		styleHeader.uniqueId = this.uniqueId;

		return styleHeader;
	}

	public String toString() {
		String properties = "";

		// Each identifier is escaped and written only when non-null, in the order uniqueId,
		// minVer, resId.
		if (uniqueId != null) {
			properties += " uniqueId=\"" + Util.escapeXml(uniqueId) + "\"";
		}

		if (minVersion != null) {
			properties += " minVer=\"" + Util.escapeXml(minVersion) + "\"";
		}

		if (resourceId != null) {
			properties += " resId=\"" + Util.escapeXml(resourceId) + "\"";
		}

		String value = "<dgm:styleDefHdr" + properties + ">";
		
		for (int i = 0; i < titles.size(); i++) {
			value += titles.get(i).toString();
		}

		for (int i = 0; i < descriptions.size(); i++) {
			value += descriptions.get(i).toString();
		}

		// The category wrapper appears only when a category exists, so an empty list adds nothing.
		if (categories.size() > 0) {
			value += "<dgm:catLst>";

			for (int i = 0; i < categories.size(); i++) {
				value += categories.get(i).toString();
			}

			value += "</dgm:catLst>";
		}

		value += "</dgm:styleDefHdr>";

		return value;
	}
}
