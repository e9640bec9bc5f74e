/*
 * Marks a change to a table grid as an empty w:tblGridChange element. Only the id inherited from
 * Markup is copied and written, and the attribute is left out when id is -1 or less.
 */
package com.syterel.office.word.tables;

import com.syterel.office.word.Markup;

public class TableGridRevision extends Markup {
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	@Override
	public Markup copyMarkup() {
		return copy();
	}
	
	public TableGridRevision copy() {
		TableGridRevision copy = new TableGridRevision();
		copy.id = id;
		
		return copy;
	}

	@Override
	public String toString() {
		String str = "<w:tblGridChange";

		if (id > -1) {
			str += " w:id=\"" + id + "\"";
		}

		str += ">";

		str += "</w:tblGridChange>";
		
		return str;
	}
}
