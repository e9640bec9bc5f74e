/*
 * Describes one grid column by its width, which is copied deeply and written as a self-closing
 * a:gridCol element.
 */
package com.syterel.office.drawing.tables;

import com.syterel.office.Unit;

public class TableGridColumn 
{
	private Unit width;
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
    	return this.copy();
    }
	
	public TableGridColumn copy()
	{
		TableGridColumn column = new TableGridColumn();
		
		if (this.width != null)
		{
			column.width = this.width.copy();
		}
		
		return column;
	}

	@Override
	public String toString()
	{
		// width must be set before this runs, because it is used without a null check.
		return "<a:gridCol w=\""  + width.toXmlValue() + "\"" + "/>";
	}
}
