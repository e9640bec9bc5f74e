/*
 * Models a complete diagram style definition and renders it as a standalone XML document rooted at
 * dgm:styleDef, with the dgm, a and r namespaces declared. copy() rebuilds the four lists from
 * element copies and copies the optional scene; the immutable strings are shared. toString()
 * gathers the attributes first, then appends titles, descriptions, categories, the scene and the
 * style labels in that fixed order.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Style {
	private List<Category> categories;
	private List<Description> descriptions;
	private List<Title> titles;
	private List<StyleLabel> styleLabels;
	private Scene3D scene3D;
	private String minVersion;
	private String uniqueId;

	/**
	 * The lists start empty and are never replaced, so copy() and toString() iterate them without
	 * null checks.
	 */
	public Style() {
		this.categories = new ArrayList<Category>();
		this.descriptions = new ArrayList<Description>();
		this.titles = new ArrayList<Title>();
		this.styleLabels = new ArrayList<StyleLabel>();
	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Style copy() {
		Style style = new Style();

		for (Category category : this.categories) {
			style.categories.add(category.copy());
		}

		for (Description description : this.descriptions) {
			style.descriptions.add(description.copy());
		}

		for (Title title : this.titles) {
			style.titles.add(title.copy());
		}

		for (StyleLabel styleLabel : this.styleLabels) {
			style.styleLabels.add(styleLabel.copy());
		}

		if (this.scene3D != null) {
			style.scene3D = this.scene3D.copy();
		}

		style.minVersion = this.minVersion;
		style.uniqueId = this.uniqueId;

		return style;
	}

	public String toString() {
		String properties = "";

		// Attribute text is escaped before quoting. uniqueId precedes minVer in the output even
		// though the prolog string is built between the two checks.
		if (uniqueId != null) {
			properties += " uniqueId=\"" + Util.escapeXml(uniqueId) + "\"";
		}

		String value = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?><dgm:styleDef xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"";

		if (minVersion != null) {
			properties += " minVer=\"" + Util.escapeXml(minVersion) + "\"";
		}

		value += properties + ">";

		for (int i = 0; i < titles.size(); i++) {
			value += titles.get(i).toString();
		}

		for (int i = 0; i < descriptions.size(); i++) {
			value += descriptions.get(i).toString();
		}

		// catLst is written only when there is at least one category, so an empty list leaves no
		// empty wrapper.
		if (categories.size() > 0) {
			value += "<dgm:catLst>";

			for (int i = 0; i < categories.size(); i++) {
				value += categories.get(i).toString();
			}

			value += "</dgm:catLst>";
		}

		if (scene3D != null) {
			value += scene3D.toString();
		}

		for (int i = 0; i < styleLabels.size(); i++) {
			value += styleLabels.get(i).toString();
		}

		value += "</dgm:styleDef>";

		return value;
	}
}
