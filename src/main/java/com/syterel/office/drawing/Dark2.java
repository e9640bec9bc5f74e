/*
 * Wraps an optional color choice, inherited from Color, in an a:dk2 element. copy, clone and
 * copy33 give the same deep copy, and with no choice the output is <a:dk2></a:dk2>.
 */
package com.syterel.office.drawing;

public class Dark2 extends Color {

	public Dark2 copy() {
		return copy33();
	}

	public Object clone() throws CloneNotSupportedException {
		return copy33();
	}

	public Dark2 copy33() {
		Dark2 copy = new Dark2();

		if (colorChoice != null) {
			copy.colorChoice = colorChoice.copy();
		}

		return copy;
	}

	public String toString() {
		String xml = "<a:dk2>";

		if (colorChoice != null) {
			xml += colorChoice.toString();
		}

		xml += "</a:dk2>";

		return xml;
	}

}
