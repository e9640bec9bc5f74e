/*
 * The a:lumOff color transform carrying one int; copy and clone both go through
 * copyLuminanceOffset.
 */
package com.syterel.office.drawing;

public class LuminanceOffset extends ColorTransform
{ 
	private int value;

	public LuminanceOffset()
	{
		// Integer.MIN_VALUE is the unset marker: toString omits val for it, and writes any other
		// value, negatives included, as it is.
		value = Integer.MIN_VALUE;
	}

	@Override
	public ColorTransform copy()
	{
		return copyLuminanceOffset();
	}
	
    @Override
	public Object clone() throws CloneNotSupportedException
    {  
        return copyLuminanceOffset();
    }
	
    public LuminanceOffset copyLuminanceOffset()
    {
    	LuminanceOffset copy = new LuminanceOffset();
    	
    	copy.value = value;
    	
    	return copy;
    }
    
    public String toString()
    {
    	String output = "<a:lumOff";
		
        if(value > Integer.MIN_VALUE)
        {
        	output += " val=\"" + value + "\"";
        }
        
        output += "/>";
        return output;
    }
}
