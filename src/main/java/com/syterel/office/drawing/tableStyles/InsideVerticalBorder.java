/*
 * Writes the a:insideV border element with its optional outline and line-reference children, and
 * copies itself by copying whichever of those two is set.
 */
package com.syterel.office.drawing.tableStyles;

public class InsideVerticalBorder extends Border
{
	public InsideVerticalBorder()
	{

	}

	/**
	 * Delegates to copyInsideVerticalBorder, which returns the InsideVerticalBorder type that
	 * TableCellBorders assigns to its field without a cast.
	 */
	@Override
	public Border copy()
	{
		return copyInsideVerticalBorder();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyInsideVerticalBorder();
	}

	public InsideVerticalBorder copyInsideVerticalBorder()
	{
		InsideVerticalBorder copy = new InsideVerticalBorder();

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
		// The outline text comes first, then the line reference; when both are unset the result is
		// only the empty a:insideV tag pair.
		String str = "<a:insideV>";

		if (outline != null)
		{
			str += outline.toString();
		}

		if (lineReference != null)
		{
			str += lineReference.toString();
		}

		str += "</a:insideV>";

		return str;
	}
}
