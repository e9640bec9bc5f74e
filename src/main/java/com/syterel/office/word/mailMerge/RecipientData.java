/*
 * Represents one mail-merge recipient record and renders it as a wne:recipientData element with
 * optional active, column and hash children. copy duplicates all three fields.
 */
package com.syterel.office.word.mailMerge;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;

public class RecipientData {

	private ExtendedBoolean active;
	private long column;
	private String hash;

	/**
	* Constructs the RecipientData and sets properties to their default values.
	*/
	public RecipientData() {
		this.column = -1;
		this.active = ExtendedBoolean.FALSE;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public RecipientData copy() {

		RecipientData copy = new RecipientData();

		copy.active = this.active;
		copy.column = this.column;
		copy.hash = this.hash;

		 return copy;
	}

	@Override
	public String toString() {
		String tmp = "<wne:recipientData>";

		// Unlike the other tri-state flags in this package, TRUE writes an explicit wne:val="1".
		// FALSE omits the element, and any other value writes wne:val="0".
		if (active != ExtendedBoolean.FALSE) {
			if (active == ExtendedBoolean.TRUE) {
				tmp = "<wne:recipientData>" + "<wne:active wne:val=\"1\"/>";
			} else {
				tmp = "<wne:recipientData>" + "<wne:active wne:val=\"0\"/>";
			}
		}

		// -1 is the unset default; 0 and above are written.
		if (column > -1) {
			tmp = tmp + "<wne:column wne:val=\"" + column + "\"/>";
		}

		if (hash != null) {
			tmp = tmp + "<wne:hash " + " wne:val=\"" + Util.encodeEscapeCharacters(hash) + "\"/>";
		}

		tmp = tmp + "</wne:recipientData>";

		return tmp;
	}

}
