/*
 * Records a tracked cell insertion as an empty w:cellIns element with author, id and date
 * attributes taken from TrackChange. copy() duplicates those three fields, and clone and both copy
 * methods return it.
 */
package com.syterel.office.word.tables;

import com.syterel.office.Util;
import com.syterel.office.word.Markup;
import com.syterel.office.word.TrackChange;

/** 
 * Represents a tracked change of table cell insertion. 
 */
public class CellInsertion extends TrackChange implements ICellMarkupElement {

	@Override
	public TrackChange copyTrackChange() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public Markup copyMarkup() {
		return copy();
	}

	public CellInsertion copy() {
		CellInsertion copy = new CellInsertion();

		copy.author = author;
		copy.date = date;
		copy.id = id;

		return copy;
	}

	@Override
	public String toString() {
		// Attributes are appended in author, id, date order, each with its own leading space, so
		// an instance with nothing set yields <w:cellIns/>.
		String item = "";

		if (author != null) {
			item += " w:author=\"" + Util.escapeXml(author) + "\"";
		}

		if (id > -1) {
			item += " w:id=\"" + id + "\"";
		}

		if (date != null) {
			item += " w:date=\"" + Util.formatDate(date) + "\"";
		}

		return "<w:cellIns" + item + "/>";
	}

}
