/*
 * The a:lumMod color transform; its single value is copied by copyLuminanceModulation, which both
 * copy and clone return.
 */
package com.syterel.office.drawing;

public class LuminanceModulation extends ColorTransform
{ 
	private int value;

	public LuminanceModulation()
	{
		// While the value stays at Integer.MIN_VALUE, the element is written bare as <a:lumMod/>;
		// any other value, such as 75000, gives val="75000".
		value = Integer.MIN_VALUE;
	}

	@Override
	public ColorTransform copy()
	{
		return copyLuminanceModulation();
	}
	
    @Override
	public Object clone() throws CloneNotSupportedException
    {  
        return copyLuminanceModulation();
    }
	
    public LuminanceModulation copyLuminanceModulation()
    {
    	LuminanceModulation copy = new LuminanceModulation();
    	
    	copy.value = value;
    	
    	return copy;
    }
    
    public String toString()
    {
    	String output = "<a:lumMod";
		
        if(value > Integer.MIN_VALUE)
        {
        	output += " val=\"" + value + "\"";
        }
        
        output += "/>";
        return output;
    }
}
