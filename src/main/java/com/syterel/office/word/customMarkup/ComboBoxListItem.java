/*
 * Represents one combo box entry and writes it as a self-closing w:listItem with optional
 * displayText and value attributes.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;

public class ComboBoxListItem 
{
	private String displayText;
	private String value;
	
	public ComboBoxListItem()
	{
		
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public ComboBoxListItem copy()
	{
		ComboBoxListItem copy = new ComboBoxListItem();
		
		copy.displayText = displayText;
		copy.value = value;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String result = "";
		
		if (displayText != null)
		{				
			result += " w:displayText=\"" + Util.escapeXml(displayText) + "\"";				
		}		
		
		if (value != null)
		{				
			result += " w:value=\"" + Util.escapeXml(value) + "\"";				
		}		
				
		// Attributes appear in displayText then value order; with both null the result is
		// <w:listItem/>.
		return "<w:listItem" + result + "/>";
	}	
}
