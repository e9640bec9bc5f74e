/*
 * Writes the inherited colorChoice inside a:lt2 tags; copy and clone build a new Light2 holding a
 * copy of that choice, and leave it null when it is unset.
 */
package com.syterel.office.drawing;

public class Light2 extends Color
{    
    @Override
	public Light2 copy()
	{
		return copyLight2();
	}
    
    @Override
	public Object clone() throws CloneNotSupportedException
    {  
        return copyLight2();
    }
    
    public Light2 copyLight2()
    {
    	Light2 copy = new Light2();
    	
    	if(colorChoice != null)
    	{
    		copy.colorChoice = colorChoice.copy();
    	}
    	
    	return copy;
    }
    
    public String toString()
    {
    	String value = "<a:lt2>";
		
    	if(colorChoice != null)
    	{
    		value += colorChoice.toString();
    	}
        
        value += "</a:lt2>";
        return value;
    }
}
