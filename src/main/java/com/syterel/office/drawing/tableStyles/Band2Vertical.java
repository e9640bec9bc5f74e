/*
 * Holds an optional cell style and an optional text style for the a:band2V table-style part; copy
 * fills a new instance with copies of the styles that are set.
 */
package com.syterel.office.drawing.tableStyles;

public class Band2Vertical
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;

	public Band2Vertical()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Band2Vertical copy()
	{
		Band2Vertical copy = new Band2Vertical();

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
		// The text style is written before the cell style; with neither set only the empty
		// a:band2V tag pair is returned.
		String str = "<a:band2V>";		

		if (textStyle != null)
		{
			str += textStyle.toString();
		}

		if (cellStyle != null)
		{
			str += cellStyle.toString();
		}

		str += "</a:band2V>";

		return str;
	}
}
