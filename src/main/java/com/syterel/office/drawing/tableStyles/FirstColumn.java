package com.syterel.office.drawing.tableStyles;

public class FirstColumn
{
	private TableCellStyle cellStyle;
	private TableCellTextStyle textStyle;

	public FirstColumn()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public FirstColumn copy()
	{
		FirstColumn copy = new FirstColumn();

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
		String str = "<a:firstCol>";		

		if (textStyle != null)
		{
			str += textStyle.toString();
		}

		if (cellStyle != null)
		{
			str += cellStyle.toString();
		}

		str += "</a:firstCol>";

		return str;
	}
}
