/*
 * Holds the attributes of a symbol font and writes them as a self-closing a:sym element, while
 * copy builds a field-by-field duplicate that clone returns. Attributes left at null or at the
 * Integer.MIN_VALUE marker are left out, so an untouched instance yields just <a:sym/>.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class SymbolFont
{
	// Integer.MIN_VALUE marks an unset value
	private int charset = Integer.MIN_VALUE;
	private String panose;
	private int pitchFamily = Integer.MIN_VALUE;
	private String typeface;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public SymbolFont copy()
	{
		SymbolFont copy = new SymbolFont();
		copy.charset = charset;
		copy.panose = panose;
		copy.pitchFamily = pitchFamily;
		copy.typeface = typeface;

		return copy;
	}

	@Override
	public String toString()
	{
		String childStr = "";

		if (typeface != null)
		{
			childStr += " typeface=\"" + Util.escapeXml(typeface) + "\"";
		}

		if (panose != null)
		{
			childStr += " panose=\"" + Util.escapeXml(panose) + "\"";
		}

		if (pitchFamily > Integer.MIN_VALUE)
		{
			childStr += " pitchFamily=\"" + pitchFamily + "\"";
		}

		String result = "<a:sym";

		// charset is appended after the other attributes, so with every value set the order is
		// typeface, panose, pitchFamily, charset.
		if (charset > Integer.MIN_VALUE)
		{
			result += childStr + " charset=\"" + charset + "\"";
		}
		else
		{
			result += childStr;
		}

		result += "/>";

		return result;
	}
}
