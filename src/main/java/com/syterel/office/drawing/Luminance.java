/*
 * The a:lum color transform with one optional val attribute; copy and clone return a new Luminance
 * holding the same value.
 */
package com.syterel.office.drawing;

public class Luminance extends ColorTransform
{ 
	private int value;

	public Luminance()
	{
		// Integer.MIN_VALUE means unset, so toString writes val for any larger int; for example,
		// 20000 gives <a:lum val="20000"/>.
		value = Integer.MIN_VALUE;
	}

	@Override
	public ColorTransform copy()
	{
		return copyLuminance();
	}
	
    @Override
	public Object clone() throws CloneNotSupportedException
    {  
        return copyLuminance();
    }
	
    public Luminance copyLuminance()
    {
    	Luminance copy = new Luminance();
    	
    	copy.value = value;
    	
    	return copy;
    }
    
    public String toString()
    {
    	String output = "<a:lum";
		
        if(value > Integer.MIN_VALUE)
        {
        	output += " val=\"" + value + "\"";
        }
        
        output += "/>";
        return output;
    }
}
