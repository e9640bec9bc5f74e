/*
 * Wraps an optional data model in a dgm:styleData element together with a useDef flag. copy()
 * deep-copies the model and keeps the flag.
 */
package com.syterel.office.diagrams;

public class StyleData {
	private DataModel dataModel;
	private boolean useDef;

	public StyleData() {

	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public StyleData copy() {
		StyleData styleData = new StyleData();

		if (this.dataModel != null) {
			styleData.dataModel = this.dataModel.copy();
		}

		styleData.useDef = this.useDef;
		
		return styleData;
	}

	public String toString() {
		String properties = "";

		// useDef is written as 1 only when true; false leaves the attribute out entirely.
		if (useDef) {
			properties += " useDef=\"1\"";
		}

		String value = "<dgm:styleData" + properties + ">";

		if (dataModel != null) {
			value += dataModel.toString();
		}

		value += "</dgm:styleData>";

		return value;
	}
}
