package com.syterel.office.charts;

/**
 * Bubble sizes for a series, held as a number reference, a number literal or both.
 */
public class BubbleSize {

	private NumberReference numberReference;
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
	public BubbleSize copy() {

		BubbleSize copy = new BubbleSize();

		if (numberLiteral != null) {
			copy.numberLiteral = numberLiteral.copy();
		}

		if (numberReference != null) {
			copy.numberReference = numberReference.copy();
		}

		return copy;
	}

	@Override
	public String toString() {

		String text = "<c:bubbleSize>";

		// When both are set, the reference is written before the literal. With neither set, an
		// empty c:bubbleSize results.
		if (numberReference != null) {
			text = "<c:bubbleSize>" + numberReference.toString();
		}

		if (numberLiteral != null) {
			text += numberLiteral.toString();
		}

		text += "</c:bubbleSize>";

		return text;
	}
}
