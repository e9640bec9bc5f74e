/*
 * Builds the whole XML part for a color transform definition: toString() returns a complete
 * document that starts with an XML declaration and a dgm:colorsDef root declaring the diagram,
 * drawing and relationship namespaces. copy() and clone() give a copy in which each category,
 * description, title and style label is copied through its own copy(), while the two strings are
 * shared.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class ColorTransform
{
    public ColorTransform(){
    }  
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public ColorTransform copy()
    {
        ColorTransform colorTransform = new ColorTransform();
                           
        for (Category c: categories)
        {
            colorTransform.categories.add(c.copy());
        }

        for (Description c: descriptions)
        {
        	colorTransform.descriptions.add(c.copy());
        }

        for (Title t: titles)
        {
        	colorTransform.titles.add(t.copy());
        }

        for (ColorTransformStyleLabel s: styleLabels)
        {
        	colorTransform.styleLabels.add(s.copy());
        }
        
        colorTransform.minVersion = minVersion;
        colorTransform.uniqueId = uniqueId;        
        return colorTransform;
    }
    
    private List<Category> categories = new ArrayList<Category>();
	private List<Description> descriptions = new ArrayList<Description>();
	private String minVersion;
	private List<Title> titles = new ArrayList<Title>();
	private String uniqueId;
	private List<ColorTransformStyleLabel> styleLabels = new ArrayList<ColorTransformStyleLabel>();
	
	public String toString()
	{
		String xml = "";
		
		if (uniqueId != null)
		{
			xml += " uniqueId=\"" + Util.escapeXml(uniqueId) + "\"";
		}
		
		// uniqueId is written before minVer, and both are escaped; with neither set, the root
		// carries only the namespace declarations.
		xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?><dgm:colorsDef xmlns:dgm=\"http://schemas.openxmlformats.org/drawingml/2006/diagram\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"" + (minVersion != null ? xml + " minVer=\"" + Util.escapeXml(minVersion) + "\"" : xml) + ">";

		for (int i = 0; i < titles.size(); i++)
        {
			xml += titles.get(i).toString();
        }

        for (int i = 0; i < descriptions.size(); i++)
        {
        	xml += descriptions.get(i).toString();
        }

        // The dgm:catLst wrapper appears only when there is at least one category, so an empty
        // list produces no empty wrapper. Titles and descriptions are written bare and come before
        // it, and style labels come after it.
        if (categories.size() > 0)
        {
        	xml += "<dgm:catLst>";
        	
        	for (int i = 0; i < categories.size(); i++)
            {
        		xml += categories.get(i).toString();
            }

        	xml += "</dgm:catLst>";
        }

        for (int i = 0; i < styleLabels.size(); i++)
        {
        	xml += styleLabels.get(i).toString();
        }
        
        xml += "</dgm:colorsDef>";
		return xml;
	}	
}
