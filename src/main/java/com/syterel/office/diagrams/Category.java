/*
 * Holds a category type and priority and writes them as a self-closing dgm:cat element; copy() and
 * clone() return a field-by-field copy.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

public class Category
{
	public Category(){
    }  
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public Category copy()
    {
        Category category = new Category();
                  
        category.type = type;
        category.priority = priority;
                        
        return category;
    }
	
	private String type;
	/**
	 * -1 means unset, so pri is written only when priority is 0 or more; type "list" with priority
	 * 500 gives <dgm:cat type="list" pri="500"/>.
	 */
	private long priority = -1;
	
	public String toString()
	{
		String xml = "";

		if (type != null)
		{
			xml += " type=\"" + Util.escapeXml(type) + "\"";
		}

		xml = "<dgm:cat" + (priority > -1 ? xml + " pri=\"" + priority + "\"" : xml) + "/>";

		return xml;
	}	
}
