/*
 * Describes a color transform by its identifiers, titles, descriptions and categories and writes
 * them as a dgm:colorsDefHdr element. It carries no XML declaration or namespace declarations, so
 * the result is an element fragment rather than a full part. copy() copies each list item through
 * its own copy() and shares the three strings.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class ColorTransformHeader
{
    public ColorTransformHeader(){
    }  
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public ColorTransformHeader copy()
    {
           ColorTransformHeader colorTransformHeader = new ColorTransformHeader();
                  
           for (Category category: categories)
           {
        	   colorTransformHeader.categories.add(category.copy());
           }

           for (Description d: descriptions)
           {
        	   colorTransformHeader.descriptions.add(d.copy());
           }

           for (Title t: titles)
           {
        	   colorTransformHeader.titles.add(t.copy());
           }
           
           colorTransformHeader.minVersion = minVersion;
           colorTransformHeader.resId = resId;
           colorTransformHeader.uniqueId = uniqueId;
                        
           return colorTransformHeader;
    }
    
    private List<Category> categories = new ArrayList<Category>();
	private List<Description> descriptions = new ArrayList<Description>();
	private String minVersion;
	private String resId;
	private List<Title> titles = new ArrayList<Title>();
	private String uniqueId;
	
	public String toString()
	{
		String xml = "";

		if (uniqueId != null)
		{
			xml += " uniqueId=\"" + Util.escapeXml(uniqueId) + "\"";
		}

		if (minVersion != null)
		{
			xml += " minVer=\"" + Util.escapeXml(minVersion) + "\"";
		}

		// Attributes come out in the order uniqueId, minVer, resId, each escaped and each left out
		// when null; with only resId "r1" set, the start tag is <dgm:colorsDefHdr resId="r1">.
		xml = "<dgm:colorsDefHdr" + (resId != null ? xml + " resId=\"" + Util.escapeXml(resId) + "\"" : xml) + ">";

		for (int i = 0; i < titles.size(); i++)
        {
			xml += titles.get(i).toString();
        }

        for (int i = 0; i < descriptions.size(); i++)
        {
        	xml += descriptions.get(i).toString();
        }

        // dgm:catLst is written only for a non-empty category list, after the titles and
        // descriptions.
        if (categories.size() > 0)
        {
        	xml += "<dgm:catLst>";
        	
        	for (int i = 0; i < categories.size(); i++)
            {
        		xml += categories.get(i).toString();
            }

        	xml += "</dgm:catLst>";
        }

        xml += "</dgm:colorsDefHdr>";
	  
		return xml;
	}
}
