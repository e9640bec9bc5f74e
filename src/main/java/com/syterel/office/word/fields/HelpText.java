package com.syterel.office.word.fields;

import com.syterel.office.Util;
import com.syterel.office.word.WordEnumUtil;

/**
 * Determines whether a help text is associated with a text box form field
 */
public class HelpText 
{	
	/**
	 * NONE means no w:type attribute is written. Any other value is converted through
	 * WordEnumUtil.
	 */
	private InfoTextType type = InfoTextType.NONE;
	private String value;
	
	/**
	 * 
	 * Creates an empty <code>HelpText</code> object.
	 * 
	 */
	public HelpText()
	{
		
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{		
		return this.copy();
	}
	
	public HelpText copy()
	{
		HelpText newHelpText = new HelpText();		
		newHelpText.type = type;		
		newHelpText.value = value;
		
		return newHelpText;
	}
	
	@Override
	public String toString()
	{
		String xml = "";
		
		if (type != InfoTextType.NONE)
		{
			xml = xml + " w:type=\"" + WordEnumUtil.toInfoTextTypeValue(type) + "\"";
		}

		// Only null omits w:val. The value goes through Util.escapeXml before it is placed inside
		// the quoted attribute.
		if (value != null)
		{
			xml = xml + " w:val=\"" + Util.escapeXml(value) + "\"";
		}

		// With neither field set, the result is the bare element <w:helpText/>.
		return "<w:helpText" + xml + "/>";
	}
}
