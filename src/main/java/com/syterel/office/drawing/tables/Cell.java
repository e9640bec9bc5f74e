/*
 * Represents one table cell with its span and merge settings, an optional text body and properties
 * that are always present. copy duplicates all of it, and toString writes an a:tc element.
 */
package com.syterel.office.drawing.tables;

import com.syterel.office.drawing.ShapeTextBody;

public class Cell 
{
	/**
	 * Integer.MIN_VALUE marks a span as unset; toString writes the attribute only for larger
	 * values, so a gridSpan of 2 yields gridSpan="2".
	 */
	private int gridSpan = Integer.MIN_VALUE;
	private int rowSpan = Integer.MIN_VALUE;
	private boolean horizontalMerge;
	private boolean verticalMerge;

	private ShapeTextBody textBody;
	private CellProperties properties = new CellProperties();

	@Override
	public Object clone() throws CloneNotSupportedException
    {
    	return this.copy();
    }
	
	public Cell copy()
	{
		Cell cell = new Cell();
		
		if (this.textBody != null)
		{
			cell.textBody = this.textBody.copy();
		}
		
		// properties starts non-null and nothing here sets it to null, so it is copied without a
		// null check.
		cell.properties = this.properties.copy();
		
		cell.gridSpan =this.gridSpan;
		cell.horizontalMerge = this.horizontalMerge;
		cell.rowSpan = this.rowSpan;
		cell.verticalMerge = this.verticalMerge;
		
		return cell;
	}
	
	@Override
	public String toString()
	{
		String xml = "";
		
		if (rowSpan > Integer.MIN_VALUE)
		{
			xml = xml + " rowSpan=\"" + rowSpan + "\"";
		}
		
		if (gridSpan > Integer.MIN_VALUE)
		{
			xml = xml + " gridSpan=\"" + gridSpan + "\"";
		}
		
		if (horizontalMerge)
		{
			xml = xml + " hMerge=\"1\"";
		}
		
		if (verticalMerge)
		{
			xml = xml + " vMerge=\"1\"";
		}
		
		// Attributes appear in the order rowSpan, gridSpan, hMerge, vMerge, and the text body is
		// written before the properties element.
		xml = "<a:tc" + xml + ">";
		
		if (textBody != null)
		{
			xml = xml + textBody.toString();
		}
		
		xml = xml + properties.toString();
		
		return xml + "</a:tc>";
	}
}
