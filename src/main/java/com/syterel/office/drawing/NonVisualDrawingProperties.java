/*
 * Holds a drawing's id, name, description and hidden flag, and writes them as attributes of an
 * empty a:cNvPr element, escaping the three strings with Util.escapeXml.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class NonVisualDrawingProperties
{

    private String shapeId;
	private String name;
	private String description;
	private boolean hidden;
	
	/**
	 * Package-private, so instances can be created only from within this package.
	 */
	NonVisualDrawingProperties()
	{
		
	}
	
    public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    public NonVisualDrawingProperties copy()
    {
    	NonVisualDrawingProperties copy = new NonVisualDrawingProperties();
    	
    	copy.description = description;
    	copy.shapeId = shapeId;
    	copy.hidden = hidden;
    	copy.name = name;
    	
	    return copy;
    }
    
    public String toString()
    {
        String value = "<a:cNvPr";

        if(shapeId != null)
        {
        	value += " id=\"" + Util.escapeXml(shapeId) + "\"";
        }
        
        if(name != null)
        {
        	value += " name=\"" + Util.escapeXml(name) + "\"";
        }
        
        if (description != null) 
        {
            value += " descr=\"" + Util.escapeXml(description) + "\"";
        }
        
        if(hidden)
        {
        	value += " hidden=\"1\"";
        }
        
        value += "/>";
        return value;
    }
    
    /**
     * Takes the output of toString and reports whether no attribute was set, which holds only when
     * it equals the bare <a:cNvPr/>; a null argument throws NullPointerException.
     */
    static boolean isEmpty(String value)
    {
        if(value.equals("<a:cNvPr/>"))
        {
        	return true;
        }
        else
        {
        	return false;
        }
    }
}
