/*
 * Formatting applied to one conditional region of a table style, written as a w:tblStylePr
 * element. The constructor fills all five property sets, which copy() and toString() rely on
 * because neither checks for null. toString() adds the type attribute unless the type is NONE. It
 * then appends the paragraph, run, table, row and cell properties in that order, skipping any
 * whose text its class's isEmpty() reports as empty.
 */
package com.syterel.office.word.tables;

import com.syterel.office.word.ParagraphProperties;
import com.syterel.office.word.RunProperties;
import com.syterel.office.word.WordEnumUtil;

public class TableStyleConditionalFormattingProperties {
	private TableStyleConditionalFormattingType type = TableStyleConditionalFormattingType.NONE;

	private ParagraphProperties paragraphProperties;
	private RunProperties runProperties;
	private TableProperties tableProperties;
	private RowProperties rowProperties;
	private CellProperties cellProperties;

	/**
	 * All five fields must stay non-null, since copy() and toString() call methods on them
	 * directly.
	 */
	public TableStyleConditionalFormattingProperties() {
		paragraphProperties = new ParagraphProperties();
		runProperties = new RunProperties();
		tableProperties = new TableProperties();
		rowProperties = new RowProperties();
		cellProperties = new CellProperties();
	}
		
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public TableStyleConditionalFormattingProperties copy() {
		// The new instance's freshly built default property sets are replaced by copies of this
		// instance's sets.
		TableStyleConditionalFormattingProperties copy = new TableStyleConditionalFormattingProperties();
		
		copy.cellProperties = cellProperties.copy();
		copy.paragraphProperties = paragraphProperties.copy();
		copy.rowProperties = rowProperties.copy();
		copy.runProperties = runProperties.copy();
		copy.tableProperties = tableProperties.copy();
		copy.type = type;
		
		return copy;
	}
	
	@Override
	public String toString() {
		String str = "<w:tblStylePr";

		if (type != TableStyleConditionalFormattingType.NONE) {
			str += " w:type=\"" + WordEnumUtil.toTableStyleConditionalFormattingTypeValue(type) + "\"";
		}

		str += ">";

		// Each set is rendered once and the text is reused for both the emptiness test and the
		// append. For example, with type NONE and only table properties set, the output is
		// <w:tblStylePr>, then the w:tblPr text, then </w:tblStylePr>.
		String s = paragraphProperties.toString();
		if (!ParagraphProperties.isEmpty(s)) {
			str += s;
		}

		s = runProperties.toString();
		if (!RunProperties.isEmpty(s)) {
			str += s;
		}

		s = tableProperties.toString();
		if (!TableProperties.isEmpty(s)) {
			str += s;
		}		
		
		s = rowProperties.toString();
		if (!RowProperties.isEmpty(s)) {
			str += s;
		}		
		
		s = cellProperties.toString();
		if (!CellProperties.isEmpty(s)) {
			str += s;
		}
		
		str += "</w:tblStylePr>";
		
		return str;
	}
}
