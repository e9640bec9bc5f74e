/*
 * Serializes drop-down list form field settings as a w:ddList element containing the selected
 * result index, the default index and each entry in list order. copy duplicates every entry, and
 * isEmpty recognizes the output when nothing is set.
 */
package com.syterel.office.word.fields;

import java.util.ArrayList;
import java.util.List;

public class DropDownListFormFieldProperties
{
	private long defaultValue;
	private long result;
	private List<DropDownListEntry> entries;
	
	public DropDownListFormFieldProperties()
	{
		entries = new ArrayList<DropDownListEntry>();
		// -1 means unset for both indexes; toString writes them only when greater than -1, so an
		// index of 0 is still written.
		defaultValue = -1;
		result = -1;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public DropDownListFormFieldProperties copy()
	{
		DropDownListFormFieldProperties newDropDownListFormFieldProperties = new DropDownListFormFieldProperties();	
		newDropDownListFormFieldProperties.defaultValue = defaultValue;
		
		for (DropDownListEntry entry : entries)
		{
			newDropDownListFormFieldProperties.entries.add( entry.copy() );
		}

		newDropDownListFormFieldProperties.result = result;
		
		return newDropDownListFormFieldProperties;
	}
	
	@Override
	public String toString()
	{
		String str = "<w:ddList>";

		if (result > -1)
		{
			str = "<w:ddList>" + "<w:result w:val=\"" + result + "\" />";
		}

		if (defaultValue > -1)
		{
			str += "<w:default w:val=\"" + defaultValue + "\" />";
		}

		for (int i = 0; i < entries.size(); i++)
		{
			String entryStr = entries.get(i).toString();

			// Entries without a value render as null and are skipped, so they add nothing to the
			// list.
			if (entryStr != null)
			{
				str += entryStr;
			}
		}

		return str + "</w:ddList>";
	}

	static boolean isEmpty(String xml)
	{
		if (xml.equals("<w:ddList></w:ddList>"))
		{
			return true;
		}
		
		return false;
	}
}
