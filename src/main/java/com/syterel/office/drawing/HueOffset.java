/*
 * A hue offset color transform holding one integer, copied by value and serialized as a
 * self-closing a:hueOff element.
 */
package com.syterel.office.drawing;

public class HueOffset extends ColorTransform
{
	private int value;
	
	public HueOffset()
	{
		// Integer.MIN_VALUE marks the value unset and omits val; any greater value, including
		// negatives, is written.
		value = Integer.MIN_VALUE;
	}
	
	@Override
	public ColorTransform copy() 
	{
		return copyHueOffset();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyHueOffset();
	}

	public HueOffset copyHueOffset() 
	{
		HueOffset hueOffset = new HueOffset();
		hueOffset.value = value;
		return hueOffset;
	}
	
	@Override
	public String toString() 
	{		
		String xml = "<a:hueOff" + (value > Integer.MIN_VALUE ? " val=\"" + value + "\"" : "") + "/>";
		return xml;
	}
}
