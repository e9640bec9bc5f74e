/*
 * Holds the type, width and length of a line's tail-end decoration and writes them as a
 * self-closing a:tailEnd element; copy duplicates the three enum fields, and clone returns that
 * copy.
 */
package com.syterel.office.drawing;

public class TailEnd
{
	private LineEndLength length = LineEndLength.NONE;
	private LineEndType type = LineEndType.NONE;
	private LineEndWidth width = LineEndWidth.NONE;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TailEnd copy()
	{
		TailEnd copy = new TailEnd();
		copy.length = length;
		copy.type = type;
		copy.width = width;

		return copy;
	}

	@Override
	public String toString()
	{
		String childStr = "";

		// Each attribute is written only when its enum is not NONE, in the order type, w, len; all
		// three at NONE gives <a:tailEnd/>.
		if (type != LineEndType.NONE)
		{
			childStr += " type=\"" + DrawingEnumUtil.toLineEndTypeValue(type) + "\"";
		}

		if (width != LineEndWidth.NONE)
		{
			childStr += " w=\"" + DrawingEnumUtil.toLineEndWidthValue(width) + "\"";
		}

		String result = "<a:tailEnd";

		if (length != LineEndLength.NONE)
		{
			result += childStr + " len=\"" + DrawingEnumUtil.toLineEndLengthValue(length) + "\"";
		}
		else
		{
			result += childStr;
		}

		result += "/>";

		return result;
	}
}
