/*
 * Writes the a:insideH border element with its optional outline and line-reference children, and
 * copies itself by copying whichever of those two is set.
 */
package com.syterel.office.drawing.tableStyles;

public class InsideHorizontalBorder extends Border
{
	public InsideHorizontalBorder()
	{

	}

	/**
	 * Delegates to copyInsideHorizontalBorder, which returns the InsideHorizontalBorder type that
	 * TableCellBorders assigns to its field without a cast.
	 */
	@Override
	public Border copy()
	{
		return copyInsideHorizontalBorder();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyInsideHorizontalBorder();
	}

	public InsideHorizontalBorder copyInsideHorizontalBorder()
	{
		InsideHorizontalBorder copy = new InsideHorizontalBorder();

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
		// "<a:insideH></a:insideH>".
		String str = "<a:insideH>";

		if (outline != null)
		{
			str += outline.toString();
		}

		if (lineReference != null)
		{
			str += lineReference.toString();
		}

		str += "</a:insideH>";

		return str;
	}
}
