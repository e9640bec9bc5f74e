/*
 * Writes a Color as an a:hlink element around its optional colorChoice, and both copy and clone
 * return a deep copy built by copyHyperlinkColor.
 */
package com.syterel.office.drawing;

public class HyperlinkColor extends Color
{
    @Override
	public HyperlinkColor copy()
	{
		return copyHyperlinkColor();
	}

    @Override
	public Object clone() throws CloneNotSupportedException
    {  
        return copyHyperlinkColor();
    }
    
    public HyperlinkColor copyHyperlinkColor()
    {
    	HyperlinkColor copy = new HyperlinkColor();
    	
    	// The child is copied so that the two objects never share one ColorChoice.
    	if(colorChoice != null)
    	{
    		copy.colorChoice = colorChoice.copy();
    	}
    	
    	return copy;
    }
    
    public String toString()
    {
    	String value = "<a:hlink>";
		
    	if(colorChoice != null)
    	{
    		value += colorChoice.toString();
    	}

        value += "</a:hlink>";
        return value;
    }
}
