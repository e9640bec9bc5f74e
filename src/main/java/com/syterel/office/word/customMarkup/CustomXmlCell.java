/*
 * Custom XML wrapper for table cell content, so it can sit among a cell's children and nest other
 * ICellContent. Content enters through addContent, and copy duplicates each child with
 * copyCellContent and copies the properties. toString writes the same w:customXml markup as the
 * block form: uri, element, optional properties and children.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;
import com.syterel.office.word.tables.ICellContent;

import java.util.ArrayList;
import java.util.List;

public class CustomXmlCell implements ICellContent
{
	private List<ICellContent> content;
	private String element;
	private String uri;
	private CustomXmlProperties properties;
	
	public CustomXmlCell()
	{
		content = new ArrayList<ICellContent>();
		properties = new CustomXmlProperties();						
	}

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

	@Override
	public ICellContent copyCellContent()
	{
		return copy();
	}	
	
	public void addContent(ICellContent item)
	{
		addItem(item);
	}
	
	private void addItem(ICellContent item)
	{
		content.add(item);
	}

	public CustomXmlCell copy()
	{
		CustomXmlCell copy = new CustomXmlCell();
		
        for (ICellContent item : content)
        {		
        	// Null entries stay null in the copy, so positions line up with the source list.
        	copy.addContent(item != null ? item.copyCellContent() : null);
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
		
		if (!CustomXmlProperties.isEmpty(propertiesString))
		{
			result += propertiesString;
		}
				
        for (int i = 0; i < content.size(); i++)
        {
        	// Null entries remain in the list but are skipped here, so they add nothing to the
        	// output.
        	if (content.get(i) != null)
        	{
        		result += content.get(i).toString();
        	}
        }		

		result += "</w:customXml>";
		
		return result;
	}	
}
