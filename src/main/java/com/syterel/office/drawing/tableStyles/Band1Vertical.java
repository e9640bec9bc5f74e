/*
 * Holds an optional cell style and an optional text style for the a:band1V table-style part; copy
 * fills a new instance with copies of the styles that are set.
 */
package com.syterel.office.drawing.tableStyles;

public class Band1Vertical
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;

	public Band1Vertical()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public Band1Vertical copy()
	{
		Band1Vertical copy = new Band1Vertical();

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
		// a:band1V tag pair is returned.
		String str = "<a:band1V>";		

		if (textStyle != null)
		{
			str += textStyle.toString();
		}

		if (cellStyle != null)
		{
			str += cellStyle.toString();
		}

		str += "</a:band1V>";

		return str;
	}
}
