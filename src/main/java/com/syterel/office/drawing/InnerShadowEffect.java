/*
 * Holds inner shadow settings and writes them as an a:innerShdw element. Blur radius, distance and
 * direction are optional attributes, and the color is nested inside. copy calls copy on the
 * non-null Unit and color fields and copies the direction by value; clone delegates to copy.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class InnerShadowEffect 
{
	private ColorChoice color;
	private Unit blurRadius;
	private Unit distance;
	private int direction;

	public InnerShadowEffect()
	{
		// -1 marks the direction as unset, because toString writes dir only when it is 0 or more,
		// so a direction of 0 still appears as dir="0".
		direction = -1;
	}
	
    public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    public InnerShadowEffect copy()
    {
    	InnerShadowEffect copy = new InnerShadowEffect();

    	if(color != null)
    	{
    		copy.color = color.copy();
    	}
    	
    	if(blurRadius != null)
    	{
    		copy.blurRadius = blurRadius.copy();
    	}
    	
    	copy.direction = direction;
    	
    	if(distance != null)
    	{
    		copy.distance = distance.copy();
    	}
    	
	    return copy;
    }
    
    public String toString()
    {
		String value = "<a:innerShdw";
		
	    if(blurRadius != null)
	    {
	    	value += " blurRad=\"" + blurRadius.toXmlValue() + "\"";
	    }
	    
	    if(distance != null)
	    {
	    	value += " dist=\"" + distance.toXmlValue() + "\"";
	    }
	    
	    if(direction >= 0)
	    {
	    	value += " dir=\"" + direction + "\"";
	    }

	    value += ">";
	    
	    if(color != null)
	    {
	    	value += color.toString();
	    }
	 		
	    value += "</a:innerShdw>";
	 		
	    return value;
    }
}
