package com.syterel.office.charts;

/**
 * Category data of a series, written as c:cat. Each source is optional.
 */
public class CategoryAxis {

	private StringReference stringReference;
	private NumberReference numberReference;
	private MultiLevelStringReference multiLevelStringReference;
	private StringLiteral stringLiteral;
	private NumberLiteral numberLiteral;
	
	/**
	 * Creates a deep copy of the object.
	 * 
	 * @return a deep copy of the object.
	 * @exception CloneNotSupportedException for cloning errors.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Creates a deep copy of the object.
	 * 
	 * @return a deep copy of the object.
	 */
	public CategoryAxis copy() {

		// Each source that is set is copied. Null sources stay null.
		CategoryAxis copy = new CategoryAxis();

		if (multiLevelStringReference != null) {
			copy.multiLevelStringReference = multiLevelStringReference.copy();
		}
		
		if (numberLiteral != null) {
			copy.numberLiteral = numberLiteral.copy();
		}
		
		if (numberReference != null) {
			copy.numberReference = numberReference.copy();
		}
		
		if (stringLiteral != null) {
			copy.stringLiteral = stringLiteral.copy();
		}
		
		if (stringReference != null) {
			copy.stringReference = stringReference.copy();
		}
		
		return copy;
	}

	@Override
	public String toString() {

		String text = "<c:cat>";

		// Every source that is set is written, in the order multi-level, number reference, number
		// literal, string reference, string literal. With none set, an empty c:cat results.
		if (multiLevelStringReference != null) {
			text = "<c:cat>" + multiLevelStringReference.toString();
		}
		
		if (numberReference != null) {
			text += numberReference.toString();
		}

		if (numberLiteral != null) {
			text += numberLiteral.toString();
		}
		
		if (stringReference != null) {
			text += stringReference.toString();
		}
		
		if (stringLiteral != null) {
			text += stringLiteral.toString();
		}

		text += "</c:cat>";

		return text;
	}
}
