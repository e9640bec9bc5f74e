/*
 * Holds a name and a caption string and writes them, XML-escaped, as attributes of a w:autoCaption
 * element.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class AutoCaption
{
	private String caption;
	private String name;

	/**
	Returns copy of object
	 */
	public AutoCaption copy() 
	{
		AutoCaption copy = new AutoCaption();
		copy.caption = this.caption;
		copy.name = this.name;
		
		return copy;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	@Override
	public String toString()
	{
		String innerXml = "";

		// Each attribute is written only when it is non-null, and name always comes before
		// caption, so two nulls give <w:autoCaption/>.
		if (name != null)
		{
			innerXml += " w:name=\"" + Util.escapeXml(name) + "\"";
		}
		if (caption != null)
		{
			innerXml += " w:caption=\"" + Util.escapeXml(caption) + "\"";
		}

		return "<w:autoCaption" + innerXml + "/>";
	}
}
