/*
 * Models an a:fillRef element made of an optional idx attribute and an optional color child.
 * copy() gives an independent copy and toString() writes the markup.
 */
package com.syterel.office.drawing;

public class FillReference
{ 
	private ColorChoice color;
	/**
	 * -1 marks the index as unset. Every value of 0 or more, including 0, is written as idx.
	 */
	private int index = -1;
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    public FillReference copy()
    {
    	FillReference copy = new FillReference();
        
        if (color != null)
        {
        	copy.color = color.copy();	
        }
        
        copy.index = index;
        
    	return copy;
    }
        
	@Override
	public String toString()
	{	
		String xml = "";
		
		if (index >= 0)
		{
			xml += " idx=\"" + index + "\"";
		}

		xml = "<a:fillRef" + xml + ">";
	
		if (color != null)
		{
			xml += color.toString();
		}

		xml += "</a:fillRef>";

		return xml;
	}
}
