/*
 * Custom XML wrapper for table row content, holding IRowContent children beside an optional uri,
 * element name and properties block, written as a w:customXml element. copy duplicates each child
 * through copyRow and copies the properties. toString emits the attributes, then the properties,
 * then the children in list order.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;
import com.syterel.office.word.tables.IRowContent;

import java.util.ArrayList;
import java.util.List;

public class CustomXmlRow implements IRowContent
{
	private List<IRowContent> content;
	private String element;
	private String uri;
	private CustomXmlProperties properties;
	
	public CustomXmlRow()
	{
		content = new ArrayList<IRowContent>();
		properties = new CustomXmlProperties();						
	}

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
	@Override
	public IRowContent copyRow()
	{
		return copy();
	}

	public CustomXmlRow copy()
	{
		CustomXmlRow copy = new CustomXmlRow();
		
        for (IRowContent item : content)
        {					
        	// Null children carry over as null, keeping the copy's list the same length as the
        	// source.
        	copy.content.add(item != null ? item.copyRow() : null);
        }
        
        copy.element = element;
        copy.uri = uri;
        copy.properties = properties.copy();
        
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
		
		if (element != null)
		{
			result += " w:element=\"" + Util.escapeXml(element) + "\"";
		}
			
		result = "<w:customXml" + result + ">";
		
		String propertiesString = properties.toString();
		
		// The properties block is omitted when it holds neither a placeholder nor any entries.
		if (!CustomXmlProperties.isEmpty(propertiesString))
		{
			result += propertiesString;
		}
				
        for (int i = 0; i < content.size(); i++)
        {
        	if (content.get(i) != null)
        	{
        		result += content.get(i).toString();
        	}
        }		

		result += "</w:customXml>";
		
		return result;
	}	
}
