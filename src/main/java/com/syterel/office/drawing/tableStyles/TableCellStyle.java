/*
 * Writes the a:tcStyle element for a table-style part from three optional members: the cell
 * borders, a fill effect and a fill reference. The band, corner, row and column classes embed this
 * text after their text style. copy builds a new instance holding copies of whichever members are
 * set.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.drawing.FillEffect;
import com.syterel.office.drawing.FillReference;

public class TableCellStyle
{
	private TableCellBorders borders;
	private FillEffect fillEffect;
	private FillReference fillReference;

	public TableCellStyle()
	{

	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TableCellStyle copy()
	{
		TableCellStyle copy = new TableCellStyle();

		if (fillEffect != null)
		{
			copy.fillEffect = fillEffect.copy();
		}
		if (fillReference != null)
		{
			copy.fillReference = fillReference.copy();
		}
		if (borders != null)
		{
			copy.borders = borders.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// Borders come first, then the fill effect, then the fill reference; unset members are
		// skipped, so an empty instance gives "<a:tcStyle></a:tcStyle>".
		String str = "<a:tcStyle>";

		if (borders != null)
		{
			str += borders.toString();
		}

		if (fillEffect != null)
		{
			str += fillEffect.toString();
		}

		if (fillReference != null)
		{
			str += fillReference.toString();
		}

		str += "</a:tcStyle>";

		return str;
	}
}
