/*
 * Holds a language and a text value and writes them as a self-closing dgm:desc element; copy() and
 * clone() copy both strings.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

public class Description
{
    public Description(){
    }  
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public Description copy()
    {
        Description description = new Description();
                  
        description.lang = lang;
        description.value = value;
        
        return description;
    }
	
	private String lang;
	private String value;
	
	public String toString()
	{
		String xml = "";

		if (lang != null)
		{
			xml += " lang=\"" + Util.escapeXml(lang) + "\"";
		}

		// lang comes before val, and each is escaped and omitted when null, so lang "en" with no
		// value gives <dgm:desc lang="en"/>.
		xml = "<dgm:desc" + (value != null ? xml + " val=\"" + Util.escapeXml(value) + "\"" : xml) + "/>";

		return xml;
	}	
}
