/*
 * Holds three optional Unit offsets and writes them as the dx, dy and dz attributes of an empty
 * a:norm element, using each Unit's toXmlValue. copy calls copy on each non-null Unit and leaves
 * null ones null.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class NormalVector 
{
	private Unit deltaX;
	private Unit deltaY;
	private Unit deltaZ;
	
    public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    public NormalVector copy()
    {
    	NormalVector copy = new NormalVector();
    	
    	// The fields are independent: any subset may be null, and each missing one only omits its
    	// own attribute.
    	if(deltaX != null)
    	{
    		copy.deltaX = deltaX.copy();
    	}
    	
    	if(deltaY != null)
    	{
    		copy.deltaY = deltaY.copy();
    	}
    	
    	if(deltaZ != null)
    	{
    		copy.deltaZ = deltaZ.copy();
    	}
    	
	    return copy;
    }
    
    public String toString()
    {
        String value = "<a:norm";

        if(deltaX != null)
        {
        	value += " dx=\"" + deltaX.toXmlValue() + "\"";
        }
        
        if(deltaY != null)
        {
        	value += " dy=\"" + deltaY.toXmlValue() + "\"";
        }
        
        if(deltaZ != null)
        {
        	value += " dz=\"" + deltaZ.toXmlValue() + "\"";
        }
        
        value += "/>";
        return value;
    }
}
