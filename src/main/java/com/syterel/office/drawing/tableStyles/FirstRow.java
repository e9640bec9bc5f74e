package com.syterel.office.drawing.tableStyles;

public class FirstRow
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;

	public FirstRow()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public FirstRow copy()
	{
		FirstRow copy = new FirstRow();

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
		String str = "<a:firstRow>";		

		if (textStyle != null)
		{
			str += textStyle.toString();
		}

		if (cellStyle != null)
		{
			str += cellStyle.toString();
		}

		str += "</a:firstRow>";

		return str;
	}
}
