/*
 * Writes the colorChoice inherited from Color as the only child of an a:extrusionClr element, and
 * copy() duplicates that choice.
 */
package com.syterel.office.drawing;

public class ExtrusionColor extends Color
{ 
    /**
     * Returns the same deep copy as copy(), but typed as Color for callers that hold the base
     * type.
     */
    public Color copyColor()
    {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public ExtrusionColor copy()
    {
    	ExtrusionColor copy = new ExtrusionColor();
        
        if (colorChoice != null)
        {
        	copy.colorChoice = colorChoice.copy();	
        }
        
    	return copy;
    }
    
    @Override
    public String toString()
    {	
		String xml = "<a:extrusionClr>";
	
		if (colorChoice != null)
		{
			xml += colorChoice.toString();
		}

		xml += "</a:extrusionClr>";

		return xml;
	}
}
