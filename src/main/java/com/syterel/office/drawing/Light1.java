/*
 * Writes the inherited colorChoice inside a:lt1 tags; copy and clone build a new Light1 holding a
 * copy of that choice, and leave it null when it is unset.
 */
package com.syterel.office.drawing;

public class Light1 extends Color
{   
    @Override
	public Light1 copy()
	{
		return copyLight1();
	}

    @Override
	public Object clone() throws CloneNotSupportedException
    {  
        return copyLight1();
    }
    
    public Light1 copyLight1()
    {
    	Light1 copy = new Light1();
    	
    	if(colorChoice != null)
    	{
    		copy.colorChoice = colorChoice.copy();
    	}
    	
    	return copy;
    }
    
    public String toString()
    {
    	String value = "<a:lt1>";
		
    	if(colorChoice != null)
    	{
    		value += colorChoice.toString();
    	}
        
        value += "</a:lt1>";
        return value;
    }
}
