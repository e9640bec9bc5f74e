/*
 * Holds an optional cell style and an optional text style for the a:nwCell table-style part; copy
 * fills a new instance with copies of the styles that are set.
 */
package com.syterel.office.drawing.tableStyles;

public class NorthwestCell
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;

	public NorthwestCell()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public NorthwestCell copy()
	{
		NorthwestCell copy = new NorthwestCell();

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
		// "<a:nwCell></a:nwCell>".
		String str = "<a:nwCell>";		

		if (textStyle != null)
		{
			str += textStyle.toString();
		}

		if (cellStyle != null)
		{
			str += cellStyle.toString();
		}

		str += "</a:nwCell>";

		return str;
	}
}
