/*
 * An HSL adjustment effect holding hue, saturation and luminance. It is copied by value and
 * written as a self-closing a:hsl element.
 */
package com.syterel.office.drawing;

public class HslEffect
{ 
	private int hue;
	private int saturation;
	private int luminance;
		
	public HslEffect()
	{
		// Hue uses -1 as its unset marker and is written for zero or more. Saturation and
		// luminance use Integer.MIN_VALUE instead, so negative values are still emitted, for
		// example sat="-20".
		hue = -1;
		luminance = Integer.MIN_VALUE;
		saturation = Integer.MIN_VALUE;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	public HslEffect copy() 
	{
		HslEffect hslEffect = new HslEffect();
		
		hslEffect.hue = hue;
		hslEffect.luminance = luminance;
		hslEffect.saturation = saturation;

		return hslEffect;
	}
	
	@Override
	public String toString() 
	{
		String xml = "";
		
		if (hue >= 0) 
		{
			xml += " hue=\"" + hue + "\"";
		}
		
		if (saturation > Integer.MIN_VALUE) 
		{
			xml += " sat=\"" + saturation + "\"";
		}
		
		if (luminance > Integer.MIN_VALUE) 
		{
			xml += " lum=\"" + luminance + "\"";
		}

		xml = "<a:hsl" + xml + "/>";

		return xml;
	}
}
