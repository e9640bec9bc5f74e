/*
 * Builds a self-closing w:statusText element whose type and val attributes are written only when
 * set; copy and clone return a new instance with the same two values.
 */
package com.syterel.office.word.fields;

import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

/**
 * Provides the string text for when the form field has input focus.
 */
public class StatusText 
{
	private InfoTextType type = InfoTextType.NONE;
	private String value;
	
	/**
	 * 
	 * Creates an empty <code>StatusText</code> object.
	 * 
	 */
	public StatusText()
	{
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{		
		return this.copy();
	}
	
	public StatusText copy()
	{
		StatusText newStatusText = new StatusText();		
		newStatusText.type = type;		
		newStatusText.value = value;
		
		return newStatusText;
	}
	
	@Override
	public String toString()
	{
		String xml = "";
		
		// NONE means no type attribute; with neither value set the result is just <w:statusText/>.
		if (type != InfoTextType.NONE)
		{
			xml = xml + " w:type=\"" + WordEnumUtil.toInfoTextTypeValue(type) + "\"";
		}

		if (value != null)
		{
			// The value is XML-escaped since it is placed inside a double-quoted attribute.
			xml = xml + " w:val=\"" + Util.escapeXml(value) + "\"";
		}

		return "<w:statusText" + xml + "/>";
	}
}
