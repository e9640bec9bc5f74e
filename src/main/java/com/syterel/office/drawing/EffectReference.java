/*
 * Models an a:effectRef element made of an optional idx attribute and an optional color child.
 * copy() gives an independent copy and toString() produces the markup.
 */
package com.syterel.office.drawing;

public class EffectReference
{ 
	private ColorChoice color;
	/**
	 * -1 means unset and writes no idx. Any value of 0 or more is written, so 0 gives idx="0".
	 */
	private int index = -1;
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    public EffectReference copy()
    {
    	EffectReference copy = new EffectReference();
        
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

		xml = "<a:effectRef" + xml + ">";
	
		if (color != null)
		{
			xml += color.toString();
		}

		xml += "</a:effectRef>";

		return xml;
	}
}
