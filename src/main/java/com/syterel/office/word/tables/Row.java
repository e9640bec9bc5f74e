/*
 * Models one table row as an ordered list of cell contents with row properties, optional table
 * property exceptions and four rsid strings, and serialises it as a w:tr element. toString writes
 * the set rsid attributes, then the exceptions, then the properties unless RowProperties.isEmpty
 * reports them empty, then each non-null cell. Null entries in the cell list are skipped both when
 * writing and when copying.
 */
package com.syterel.office.word.tables;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class Row implements IRowContent {

	private List<ICellContent> cells;

	private RowProperties properties;
	private String rsidTableRow;
	private String rsidRunProperties;
	private String rsidRow;
	private String rsidDelete;
	private TablePropertyExceptions tablePropertyExceptions;

	public Row() {
		cells = new ArrayList<ICellContent>();

		properties = new RowProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public IRowContent copyRow() {
		return copy();
	}

	/**
	 * Cells are copied through copyCellContent, and properties and exceptions through copy. The rsid
	 * strings are immutable, so sharing them is enough.
	 */
	public Row copy() {
		Row copy = new Row();

		// Skipping null cells means a copy can hold fewer entries than the original, which shifts
		// the index of later cells.
		for (ICellContent item : cells) {
			if (item != null) {
				copy.cells.add(item.copyCellContent());
			}
		}

		copy.rsidDelete = rsidDelete;

		if (tablePropertyExceptions != null) {
			copy.tablePropertyExceptions = tablePropertyExceptions.copy();
		}

		copy.rsidRunProperties = rsidRunProperties;
		copy.rsidTableRow = rsidTableRow;
		copy.rsidRow = rsidRow;

		copy.properties = properties.copy();

		return copy;
	}

	@Override
	public String toString() {
		String item = "";

		// Each rsid that is not null becomes an attribute escaped by Util.escapeXml, in the order
		// rsidDel, rsidR, rsidRPr, rsidTr; with none set the tag is a bare <w:tr>.
		if (rsidDelete != null) {
			item += " w:rsidDel=\"" + Util.escapeXml(rsidDelete) + "\"";
		}

		if (rsidRow != null) {
			item += " w:rsidR=\"" + Util.escapeXml(rsidRow) + "\"";
		}

		if (rsidRunProperties != null) {
			item += " w:rsidRPr=\"" + Util.escapeXml(rsidRunProperties) + "\"";
		}

		if (rsidTableRow != null) {
			item += " w:rsidTr=\"" + Util.escapeXml(rsidTableRow) + "\"";
		}

		String value = "<w:tr" + item + ">";

		if (tablePropertyExceptions != null) {
			value += tablePropertyExceptions.toString();
		}

		String properties = this.properties.toString();

		if (!RowProperties.isEmpty(properties)) {
			value += properties;
		}

		for (int i = 0; i < cells.size(); i++) {
			if (cells.get(i) != null) {
				value += cells.get(i).toString();
			}
		}

		value += "</w:tr>";

		return value;
	}

	/**
	 * Returns the held list, so items added to it are written by toString() and copied by
	 * copy().
	 */
	public List<ICellContent> getCells() {
		return cells;
	}
}
