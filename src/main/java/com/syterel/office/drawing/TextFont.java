/*
 * Bullet typeface given by an explicit font, written as a self-closing a:buFont element with
 * typeface, panose, pitchFamily and charset attributes in that order. copy, clone and copyFont all
 * return a field-by-field duplicate. Null strings and numbers at the Integer.MIN_VALUE marker are
 * omitted, so an untouched instance yields <a:buFont/>.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class TextFont extends TextBulletTypeface
{
	// Integer.MIN_VALUE marks an unset value
	private int charset = Integer.MIN_VALUE;
	private String panose;
	private int pitchFamily = Integer.MIN_VALUE;
	private String typeface;

	@Override
	public TextBulletTypeface copy() 
	{
		return copyFont();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return copyFont();
	}

	public TextFont copyFont()
	{
		TextFont copy = new TextFont();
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

		// Any pitchFamily above the marker is written, so 0 appears as pitchFamily="0".
		if (pitchFamily > Integer.MIN_VALUE)
		{
			childStr += " pitchFamily=\"" + pitchFamily + "\"";
		}

		String result = "<a:buFont";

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
