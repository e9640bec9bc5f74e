/*
 * Writes the a:right border element with its optional outline and line-reference children, and
 * copies itself by copying whichever of those two is set.
 */
package com.syterel.office.drawing.tableStyles;

public class RightBorder extends Border
{
	public RightBorder()
	{

	}

	@Override
	public Border copy()
	{
		return copyRightBorder();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyRightBorder();
	}

	public RightBorder copyRightBorder()
	{
		RightBorder copy = new RightBorder();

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
		// "<a:right></a:right>".
		String str = "<a:right>";

		if (outline != null)
		{
			str += outline.toString();
		}

		if (lineReference != null)
		{
			str += lineReference.toString();
		}

		str += "</a:right>";

		return str;
	}
}
