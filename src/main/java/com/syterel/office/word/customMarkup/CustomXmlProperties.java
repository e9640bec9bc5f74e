/*
 * Collects a placeholder and a list of CustomXmlProperty attributes and writes them as
 * w:customXmlPr. The custom XML wrappers call toString, then pass the result to isEmpty to decide
 * whether to include the block at all.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class CustomXmlProperties
{	
	private List<CustomXmlProperty> properties;
	private String placeholder;
	
	public CustomXmlProperties()
	{		
		properties = new ArrayList<CustomXmlProperty>();
	}
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
	
	public CustomXmlProperties copy()
	{
		CustomXmlProperties copy = new CustomXmlProperties();
		
		copy.placeholder = placeholder;
		
		for (CustomXmlProperty item : properties)
		{
			copy.properties.add(item.copy());
		}

		return copy;
	}
	
	@Override
	public String toString()
	{				
		String result = "<w:customXmlPr>";
		
		if (placeholder != null)
		{
			// The placeholder, when set, always comes before the w:attr children.
			result = "<w:customXmlPr><w:placeholder w:val=\"" + Util.escapeXml(placeholder) + "\"/>";					
		}
		
		for (int i = 0; i < properties.size(); i++)
        {
			result += properties.get(i).toString();
        }
		
		result += "</w:customXmlPr>";
		
		return result;	
	}
	
	static boolean isEmpty(String value)
	{
		// Only an exact match of the empty wrapper counts as empty, which is what toString returns
		// with no placeholder and no properties.
		if (value.equals("<w:customXmlPr></w:customXmlPr>"))
		{
			return true;
		}	
		
		return false;
	}
}
