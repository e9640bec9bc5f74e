/*
 * Wraps an optional color choice, inherited from Color, in an a:dk1 element. copy, clone and
 * copy32 give the same deep copy, and with no choice the output is <a:dk1></a:dk1>.
 */
package com.syterel.office.drawing;

public class Dark1 extends Color {

	public Dark1 copy() {
		return copy32();
	}

	public Object clone() throws CloneNotSupportedException {
		return copy32();
	}

	public Dark1 copy32() {
		Dark1 copy = new Dark1();

		if (colorChoice != null) {
			copy.colorChoice = colorChoice.copy();
		}

		return copy;
	}

	public String toString() {
		String xml = "<a:dk1>";

		if (colorChoice != null) {
			xml += colorChoice.toString();
		}

		xml += "</a:dk1>";

		return xml;
	}

}
