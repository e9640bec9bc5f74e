/*
 * Holds the optional cell style and text style applied to the whole table in a table style,
 * deep-copying both and writing them inside an a:wholeTbl element.
 */
package com.syterel.office.drawing.tableStyles;

public class WholeTable 
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;

	@Override
	public Object clone() throws CloneNotSupportedException
    {
    	return this.copy();
    }
	
	public WholeTable copy()
	{
		WholeTable copy = new WholeTable();
		
		if (this.cellStyle != null)
		{
			copy.cellStyle = this.cellStyle.copy();
		}
		
		if (this.textStyle != null)
		{
			copy.textStyle = this.textStyle.copy();
		}
		
		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "<a:wholeTbl>";
		
		// Text style is written before cell style, the reverse of the field order.
		if (textStyle != null)
		{
			xml = xml + textStyle.toString();
		}
		
		if (cellStyle != null)
		{
			xml = xml + cellStyle.toString();
		}
		
		return xml + "</a:wholeTbl>";
	}
}
