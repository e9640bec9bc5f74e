/*
 * Holds a table's column widths and writes them as w:tblGrid, with one w:gridCol per column in
 * list order. copy() copies each column into a new list.
 */
package com.syterel.office.word.tables;

import java.util.ArrayList;
import java.util.List;

public class TableGrid {
	private List<TableGridColumn> columns = new ArrayList<TableGridColumn>();

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public TableGrid copy() {
		TableGrid copy = new TableGrid();
		
		// Every entry must be non-null, because copy() is called on it directly. An empty list
		// gives an empty w:tblGrid element.
		for(int i=0;i < columns.size();i++)
		{
			copy.columns.add(columns.get(i).copy());
		}
		
		return copy;
	}
	
	@Override
	public String toString() {
		String str = "<w:tblGrid>";

		for (int i = 0; i < columns.size(); i++) {
			str += columns.get(i).toString();
		}

		str += "</w:tblGrid>";
		
		return str;
	}
}
