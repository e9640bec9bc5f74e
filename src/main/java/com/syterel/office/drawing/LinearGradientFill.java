/*
 * Writes the empty a:lin element with an optional angle and scaled flag; copy duplicates both
 * primitive fields.
 */
package com.syterel.office.drawing;

public class LinearGradientFill 
{
	private int angle;
	private boolean scaled;

	public LinearGradientFill()
	{
		// -1 leaves the angle unset, so ang is written only for values of 0 or more; scaled is
		// written as "1" only when it is true.
		angle = -1;
	}

	public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    public LinearGradientFill copy()
    {
    	LinearGradientFill copy = new LinearGradientFill();
    	
    	copy.angle = angle;
    	copy.scaled = scaled;
    	
	    return copy;
    }
    
    public String toString()
    {
        String value = "<a:lin";

     	if(angle >= 0)
     	{
     		value += " ang=\"" + angle + "\"";
     	}
     	
     	if(scaled)
     	{
     		value += " scaled=\"1\"";
     	}
     		
     	value += "/>";
	 		
	    return value;
    }
}
