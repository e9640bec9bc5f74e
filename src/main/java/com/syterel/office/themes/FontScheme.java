/*
 * Wraps an optional name with the major and minor font sets and serializes them as an a:fontScheme
 * element. copy deep-copies both font sets through their own copy methods. toString escapes the
 * name, appends the major set before the minor one, and skips either set when it is null.
 */
package com.syterel.office.themes;

import com.syterel.office.Util;

public class FontScheme
{
	private MajorFont majorFont;
	private MinorFont minorFont;
	private String name;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public FontScheme copy()
	{
		FontScheme copy = new FontScheme();

		if (this.majorFont != null)
		{
			copy.majorFont = this.majorFont.copy();
		}

		if (this.minorFont != null)
		{
			copy.minorFont = this.minorFont.copy();
		}

		copy.name = this.name;

		return copy;
	}

	public String toString()
	{
		String xml = "";

		if (this.name != null)
		{
			xml += " name=\"" + Util.escapeXml(this.name) + "\"";
		}

		xml = "<a:fontScheme" + xml + ">";

		if (this.majorFont != null)
		{
			xml += this.majorFont.toString();
		}

		if (this.minorFont != null)
		{
			xml += this.minorFont.toString();
		}

		xml += "</a:fontScheme>";

		return xml;
	}
}
