/*
 * Holds the table's column definitions in order, deep-copying each column and writing them inside
 * an a:tblGrid element; an empty list gives an empty tblGrid.
 */
package com.syterel.office.drawing.tables;

import java.util.ArrayList;
import java.util.List;

public class TableGrid 
{
	private List<TableGridColumn> columns = new ArrayList<TableGridColumn>();
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
    	return this.copy();
    }
	
	public TableGrid copy()
	{
		TableGrid grid = new TableGrid();
		
		for (TableGridColumn column:columns)
		{
			grid.columns.add(column.copy());
		}
		
		return grid;
	}

	@Override
	public String toString()
	{
		String xml = "<a:tblGrid>";
		
		for (int i = 0; i < columns.size(); i++)
		{
			xml = xml + columns.get(i).toString();
		}
		
		return xml + "</a:tblGrid>";
	}
}
