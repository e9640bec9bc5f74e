/*
 * Holds an optional cell style and an optional text style for the a:neCell table-style part; copy
 * fills a new instance with copies of the styles that are set.
 */
package com.syterel.office.drawing.tableStyles;

public class NortheastCell
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;

	public NortheastCell()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public NortheastCell copy()
	{
		NortheastCell copy = new NortheastCell();

		if (cellStyle != null)
		{
			copy.cellStyle = cellStyle.copy();
		}
		if (textStyle != null)
		{
			copy.textStyle = textStyle.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// The text style is written before the cell style; with both unset the result is
		// "<a:neCell></a:neCell>".
		String str = "<a:neCell>";		

		if (textStyle != null)
		{
			str += textStyle.toString();
		}

		if (cellStyle != null)
		{
			str += cellStyle.toString();
		}

		str += "</a:neCell>";

		return str;
	}
}
