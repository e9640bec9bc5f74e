/*
 * Records a tracked change to table properties as an empty w:tblPrChange element. The element
 * carries the author, id and date inherited from TrackChange. copy(), clone() and copyMarkup() all
 * return copyRevision(), which copies only those three values.
 */
package com.syterel.office.word.tables;

import com.syterel.office.Util;
import com.syterel.office.word.Markup;
import com.syterel.office.word.TrackChange;

public class TablePropertiesRevision extends TrackChange {
	
	@Override
	public TrackChange copy()
	{
		return copyRevision();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyRevision();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copyRevision();
	}
	
	public TablePropertiesRevision copyRevision()
	{
		TablePropertiesRevision copy = new TablePropertiesRevision();
		
		copy.author = author;
		copy.date = date;
		copy.id = id;
		
		return copy;
	}

	@Override
	public String toString() {
		// Attributes are collected first and then wrapped in the element. A null author or date,
		// or an id of -1 or less, is left out, so author null, id 5 and date null give
		// <w:tblPrChange w:id="5"></w:tblPrChange>.
		String str = "";

		if (author != null) {
			str += " w:author=\"" + Util.escapeXml(author) + "\"";
		}

		if (id > -1) {
			str += " w:id=\"" + id + "\"";
		}

		if (date != null) {
			str += " w:date=\"" + Util.formatDate(date) + "\"";
		}

		str = "<w:tblPrChange" + str + ">";
		str += "</w:tblPrChange>";
		return str;
	}
}
