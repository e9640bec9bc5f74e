/*
 * Writes brightness and contrast as attributes of an empty a:lum element, the same tag name that
 * Luminance uses, but with bright and contrast attributes instead of val.
 */
package com.syterel.office.drawing;

public class LuminanceEffect 
{
	private int brightness;
	private int contrast;

	public LuminanceEffect()
	{
		// Both fields start at Integer.MIN_VALUE, the unset marker; toString writes each attribute
		// only when its value is greater, independently of the other.
		brightness = Integer.MIN_VALUE;
		contrast = Integer.MIN_VALUE;
	}
	
    public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    public LuminanceEffect copy()
    {
    	LuminanceEffect copy = new LuminanceEffect();
    	
    	copy.brightness = brightness;
    	copy.contrast = contrast;
    	
    	return copy;
    }
    
    public String toString()
    {
    	String output = "<a:lum";
		
        if(brightness > Integer.MIN_VALUE)
        {
        	output += " bright=\"" + brightness + "\"";
        }
        
        if(contrast > Integer.MIN_VALUE)
        {
        	output += " contrast=\"" + contrast + "\"";
        }
        
        output += "/>";
        return output;
    }
}
