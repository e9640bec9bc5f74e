package com.syterel.office.drawing.tableStyles;

/**
 * Writes the a:bottom border element with its optional outline and line-reference children, and
 * copies itself by copying whichever of those two is set.
 */
public class BottomBorder extends Border
{
	public BottomBorder()
	{

	}

	/**
	 * Delegates to copyBottomBorder, which returns the BottomBorder type, so callers that hold the
	 * subtype need no cast.
	 */
	@Override
	public Border copy()
	{
		return copyBottomBorder();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyBottomBorder();
	}

	public BottomBorder copyBottomBorder()
	{
		BottomBorder copy = new BottomBorder();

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
		// "<a:bottom></a:bottom>".
		String str = "<a:bottom>";

		if (outline != null)
		{
			str += outline.toString();
		}

		if (lineReference != null)
		{
			str += lineReference.toString();
		}

		str += "</a:bottom>";

		return str;
	}
}
