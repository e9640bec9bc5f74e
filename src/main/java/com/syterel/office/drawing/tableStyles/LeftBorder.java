/*
 * Writes the a:left border element with its optional outline and line-reference children, and
 * copies itself by copying whichever of those two is set.
 */
package com.syterel.office.drawing.tableStyles;

public class LeftBorder extends Border
{
	public LeftBorder()
	{

	}

	/**
	 * Delegates to copyLeftBorder, which returns the LeftBorder type that TableCellBorders assigns
	 * to its field without a cast.
	 */
	@Override
	public Border copy()
	{
		return copyLeftBorder();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyLeftBorder();
	}

	public LeftBorder copyLeftBorder()
	{
		LeftBorder copy = new LeftBorder();

		if (outline != null)
		{
			copy.outline = outline.copy();
		}

		if (lineReference != null)
		{
			copy.lineReference = lineReference.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		// The outline text precedes the line-reference text; with neither set the result is
		// "<a:left></a:left>".
		String str = "<a:left>";

		if (outline != null)
		{
			str += outline.toString();
		}

		if (lineReference != null)
		{
			str += lineReference.toString();
		}

		str += "</a:left>";

		return str;
	}
}
