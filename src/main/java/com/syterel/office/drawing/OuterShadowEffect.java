/*
 * Holds outer shadow settings and writes them as an a:outerShdw element. Blur, distance,
 * direction, scale, skew, alignment and rotate-with-shape become attributes, and the color is the
 * only child. copy calls copy on the color and both Unit fields, and copies the primitives and the
 * enum directly.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

public class OuterShadowEffect 
{
	private ColorChoice color;
	private RectangleAlignment alignment;
	private Unit blurRadius;
	private int direction;
	private Unit distance;
	private int scaleX;
	private int scaleY;
	private int skewX;
	private int skewY;
	private boolean rotateWithShape;

	public OuterShadowEffect()
	{
		// Each default is an unset marker that toString checks. Alignment uses NONE. Direction and
		// the scales use -1 and are written only when 0 or more. The skews use Integer.MIN_VALUE,
		// which lets negative skews such as -10 be written.
		alignment = RectangleAlignment.NONE;
		direction = -1;
		skewX = Integer.MIN_VALUE;
		skewY = Integer.MIN_VALUE;
		scaleX = -1;
		scaleY = -1;
	}
	
    public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    public OuterShadowEffect copy()
    {
    	OuterShadowEffect copy = new OuterShadowEffect();
    	
    	if(color != null)
    	{
    		copy.color = color.copy();
    	}
    	
    	copy.alignment = alignment;
    	
    	if(blurRadius != null)
    	{
    		copy.blurRadius = blurRadius.copy();
    	}
    	
    	copy.direction = direction;
    	
    	if(distance != null)
    	{
    		copy.distance = distance.copy();
    	}
    	
    	copy.skewX = skewX;
    	copy.skewY = skewY;
    	
    	copy.rotateWithShape = rotateWithShape;
    	
    	copy.scaleX = scaleX;
    	copy.scaleY = scaleY;
    	
	    return copy;
    }
    
    public String toString()
    {
		String value = "<a:outerShdw";
		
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
	    
	    if(scaleX >= 0)
	    {
	    	value += " sx=\"" + scaleX + "\"";
	    }
	    
	    if(scaleY >= 0)
	    {
	    	value += " sy=\"" + scaleY + "\"";
	    }
	    
	    if(skewX > Integer.MIN_VALUE)
	    {
	    	value += " kx=\"" + skewX + "\"";
	    }
	    
	    if(skewY > Integer.MIN_VALUE)
	    {
	    	value += " ky=\"" + skewY + "\"";
	    }
	    
	    if(alignment != RectangleAlignment.NONE)
	    {
	    	value += " algn=\"" + DrawingEnumUtil.toRectangleAlignmentValue(alignment) + "\"";
	    }
	    
	    // rotWithShape is written, as "1", only when the flag is true; false leaves the attribute
	    // out.
	    if(rotateWithShape)
	    {
	    	value += " rotWithShape=\"1\"";
	    }
	    
	    // All attributes come before this closing bracket, and the color, if there is one, is the
	    // element's only child.
	    value += ">";
	    
	    if(color != null)
	    {
	    	value += color.toString();
	    }
	 		
	    value += "</a:outerShdw>";
	 		
	    return value;
    }
}
