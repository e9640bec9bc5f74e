/*
 * Models a table as a graphic object holding table properties, an optional column grid and ordered
 * rows. copy83, reached from both copy and clone, deep-copies all three, and toString writes them
 * in that order inside an a:tbl element.
 */
package com.syterel.office.drawing.tables;

import com.syterel.office.drawing.GraphicObject;

import java.util.ArrayList;
import java.util.List;

public class Table extends GraphicObject
{
	private TableProperties properties = new TableProperties();
	private TableGrid grid;

	private List<Row> rows = new ArrayList<Row>();
	
	@Override
	public GraphicObject copy()
	{
		return copy83();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy83();
	}
	
	public Table copy83() 
    {
		Table table = new Table();
		
		for (Row row:rows)
		{
			table.rows.add(row.copy());
		}
		
		if (this.grid != null)
		{
			table.grid = this.grid.copy();
		}
		
		table.properties = this.properties.copy();
			
		return table;
	}
	
	@Override
	public String toString()
	{
		String xml = "<a:tbl>";
		
		// Properties are left out only when they render as exactly an empty a:tblPr, meaning no
		// flag, fill, style or style id is set.
		String propertiesXml = properties.toString();
		
		if (!TableProperties.isEmpty(propertiesXml))
		{
			xml = xml + propertiesXml;
		}
		
		if (grid != null)
		{
			xml = xml + grid.toString();
		}
		
		for (int i = 0; i < rows.size(); i++)
		{
			if (rows.get(i) != null)
			{
				xml = xml + rows.get(i).toString();
			}
		}
		
		return xml + "</a:tbl>";		
	}
}
