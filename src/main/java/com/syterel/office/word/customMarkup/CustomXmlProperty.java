/*
 * Holds one custom XML attribute as uri, name and value, and writes it as a self-closing w:attr
 * element.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;

public class CustomXmlProperty
{
	private String uri;
	private String name;
	private String value;

	public CustomXmlProperty()
	{		
		
	}

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
	public CustomXmlProperty copy()
	{
		CustomXmlProperty copy = new CustomXmlProperty();
		
		copy.name = name;
		copy.uri = uri;	
		copy.value = value;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String result = "";
		
		if (uri != null)
		{				
			result += " w:uri=\"" + Util.escapeXml(uri) + "\"";				
		}
		
		if (name != null)
		{				
			result += " w:name=\"" + Util.escapeXml(name) + "\"";				
		}
		
		if (value != null)
		{				
			result += " w:val=\"" + Util.escapeXml(value) + "\"";				
		}		
		
		// Attributes come out as w:uri, w:name, w:val in that order, each omitted when null; only
		// name "n" and value "1" give <w:attr w:name="n" w:val="1"/>.
		return "<w:attr" + result + "/>";
	}	
}
