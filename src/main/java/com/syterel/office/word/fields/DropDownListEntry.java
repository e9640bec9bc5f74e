/*
 * One choice in a drop-down list form field, rendered as a w:listEntry element with its value
 * XML-escaped.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;

public class DropDownListEntry
{
	private String value;

	public DropDownListEntry()
	{
	}

	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public DropDownListEntry copy()
	{
		DropDownListEntry newDropDownListEntry = new DropDownListEntry();
		newDropDownListEntry.value = value;
	
		return newDropDownListEntry;
	}

	@Override
	public String toString()
	{
		if (value != null)
		{
			return "<w:listEntry w:val=\"" + Util.escapeXml(value) + "\" />";
		}

		// Returns null rather than markup when no value is set; the drop-down list skips such
		// entries.
		return null;
	}
}
