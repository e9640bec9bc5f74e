/*
 * Writes custom field data as a w:fldData element with XML-escaped text content; preserveSpace,
 * true by default, adds xml:space="preserve" when data is present.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;

public class CustomFieldData
{
	private boolean preserveSpace;
	private String data;

	public CustomFieldData()
	{
		preserveSpace = true;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public CustomFieldData copy()
	{
		CustomFieldData newCustomFieldData = new CustomFieldData();
		newCustomFieldData.preserveSpace = preserveSpace;
		newCustomFieldData.data = data;
		
		return newCustomFieldData;
	}

	@Override
	public String toString()
	{
		String fieldDataXML = "<w:fldData";
		
		if (data != null)
		{
			if (preserveSpace)
			{
				fieldDataXML += " xml:space=\"preserve\"";
			}
			
			fieldDataXML += ">" + Util.escapeXml(data) + "</w:fldData>";
		}
		else
		{
			// With no data the element is self-closing, and the preserveSpace setting is ignored.
			fieldDataXML = "<w:fldData/>";
		}

		return fieldDataXML;
	}
}
