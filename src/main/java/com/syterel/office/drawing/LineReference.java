/*
 * Writes an a:lnRef element that pairs an index with an optional color; copy calls copy on the
 * color and copies the index by value.
 */
package com.syterel.office.drawing;

public class LineReference 
{
	private int index;
	private ColorChoice color;

	public LineReference()
	{
		// -1 marks the index as unset; toString writes idx only for values of 0 or more, so an
		// index of 2 gives idx="2".
		index = -1;
	}
	
    public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    public LineReference copy()
    {
    	LineReference copy = new LineReference();
    	
    	if(color != null)
    	{
    		copy.color = color.copy();
    	}
    	
    	copy.index = index;
    	
	    return copy;
    }
    
    public String toString()
    {
        String value = "<a:lnRef";

        if(index >= 0)
        {
            value += " idx=\"" + index + "\"";
        }

     	value += ">";
	    
	    if(color != null)
	    {
	    	value += color.toString();
	    }
	 		
	    value += "</a:lnRef>";
	 		
	    return value;
    }
}
