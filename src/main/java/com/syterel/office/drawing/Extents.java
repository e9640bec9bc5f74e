/*
 * Holds an optional width and height and writes them as the cx and cy attributes of a self-closing
 * a:ext element, using each Unit's toXmlValue form.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class Extents
{
	private Unit height;
	private Unit width;
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    public Extents copy()
    {
    	Extents copy = new Extents();
        
        if (width != null)
        {
        	copy.width = width.copy();
        }
        
        if (height != null)
        {
        	copy.height = height.copy();
        }
        
    	return copy;
    }
    
    @Override
    public String toString()
    {
		// A dimension left null is omitted, so with neither set the result is <a:ext/>.
		String xml = "";
        
		if (width != null)
		{
			xml += " cx=\"" + width.toXmlValue() + "\"";
		}
		
		if (height != null)
		{
			xml += " cy=\"" + height.toXmlValue() + "\"";
		}

		xml = "<a:ext" + xml + "/>";
		
		return xml;
    }

	/**
	 * Stores the given Unit object itself, as setWidth does. Only copy() makes independent
	 * duplicates.
	 */
	public void setHeight(Unit height)
	{
		this.height = height;
	}

	public void setWidth(Unit width)
	{
		this.width = width;
	}
}
