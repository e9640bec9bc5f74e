/*
 * Describes one tab stop and writes it as a self-closing a:tab element with an optional pos, taken
 * from the Unit's XML value, and an optional algn attribute.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class TabStop
{
	private TextTabAlignmentType alignment = TextTabAlignmentType.NONE;
	private Unit position;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TabStop copy()
	{
		TabStop copy = new TabStop();

		// A null position stays null in the copy; otherwise the copy receives position.copy()
		// rather than the same reference.
		if (position != null)
		{
			copy.position = position.copy();
		}

		copy.alignment = alignment;

		return copy;
	}

	@Override
	public String toString()
	{
		String childStr = "";

		if (position != null)
		{
			childStr += " pos=\"" + position.toXmlValue() + "\"";
		}

		String result = "<a:tab";

		// NONE leaves algn out, so a tab stop with nothing set serializes as <a:tab/>.
		if (alignment != TextTabAlignmentType.NONE)
		{
			result += childStr + " algn=\"" + DrawingEnumUtil.toTextTabAlignmentTypeValue(alignment) + "\"";
		}
		else
		{
			result += childStr;
		}

		result += "/>";

		return result;
	}
}
