/*
 * Writes the a:off element from two optional Unit coordinates, x and y, each rendered by
 * toXmlValue; an object with neither set becomes <a:off/>.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class Offset 
{
	private Unit offsetX;
	private Unit offsetY;
	
    public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    /**
     * Each non-null coordinate is copied through its own copy method; null ones stay null in the
     * copy.
     */
    public Offset copy()
    {
    	Offset copy = new Offset();
    	
    	if(offsetX != null)
    	{
    		copy.offsetX = offsetX.copy();
    	}
    	
    	if(offsetY != null)
    	{
    		copy.offsetY = offsetY.copy();
    	}
    	
	    return copy;
    }
    
    public String toString()
    {
    	String value = "<a:off";
		
        if(offsetX != null)
        {
        	value += " x=\"" + offsetX.toXmlValue() + "\"";
        }
        
        if(offsetY != null)
        {
        	value += " y=\"" + offsetY.toXmlValue() + "\"";
        }
        
        value += "/>";
        return value;
    }
}
