/*
 * Wraps a list of block elements in a w:customXml element carrying an optional uri, element name
 * and property block. copy rebuilds the tree through each child's copyBlock and a copied
 * CustomXmlProperties. toString emits the attributes, then the properties, then the children in
 * list order.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;
import com.syterel.office.word.IBlockContent;
import com.syterel.office.word.IBlockElement;

import java.util.ArrayList;
import java.util.List;

public class CustomXml implements IBlockContent
{	
	private List<IBlockElement> content;
	private String element;
	private String uri;
	private CustomXmlProperties properties;
	
	public CustomXml()
	{
		content = new ArrayList<IBlockElement>();
		properties = new CustomXmlProperties();			
	}

	@Override
	public IBlockElement copyBlock()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
		
	public CustomXml copy()
	{
		CustomXml copy = new CustomXml();
		
        for (IBlockElement item : content)
        {			
        	copy.content.add(item.copyBlock());
        }
        
        copy.element = element;
        copy.uri = uri;
        // Properties are copied rather than shared, so changing the copy's properties leaves the
        // source unchanged.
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
		
		// The properties block is left out when it serializes to the empty wrapper, that is when
		// it has no placeholder and no entries.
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
