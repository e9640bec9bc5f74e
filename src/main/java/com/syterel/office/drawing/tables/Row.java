/*
 * An optional height and an ordered list of cells form one table row, which copy duplicates deeply
 * and toString writes as an a:tr element with the cells in list order.
 */
package com.syterel.office.drawing.tables;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

public class Row 
{
	private Unit height;
	private List<Cell> cells = new ArrayList<Cell>();

	@Override
	public Object clone() throws CloneNotSupportedException
    {
    	return this.copy();
    }
	
	public Row copy()
	{
		Row row = new Row();
		
		for (Cell cell:cells)
		{
			row.cells.add(cell.copy());
		}
		
		if (this.height != null)
		{
			row.height = this.height.copy();
		}
		
		return row;
	}
	
	@Override
	public String toString()
	{
		String xml = "";
		
		if (height != null)
		{
			// Height is written through Unit.toXmlValue; with no height the tag has no attributes.
			xml = " h=\"" + height.toXmlValue() + "\"";
		}
		
		xml = "<a:tr" + xml + ">";
	
		for (int i = 0; i < cells.size(); i++)
		{
			// Null entries in the list are skipped rather than written.
			if (cells.get(i) != null)
			{
				xml = xml + cells.get(i).toString();
			}
		}
		
		return xml + "</a:tr>";		
	}
}
