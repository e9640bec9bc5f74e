/*
 * A hue modulation color transform holding one integer, copied by value and serialized as a
 * self-closing a:hueMod element.
 */
package com.syterel.office.drawing;

public class HueModulation extends ColorTransform
{
	private int value;
	
	public HueModulation()
	{
		// Integer.MIN_VALUE is the unset marker: val is written only when value is greater, so 0
		// and negative values still appear.
		value = Integer.MIN_VALUE;
	}
	
	@Override
	public ColorTransform copy() 
	{
		return copyHueModulation();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyHueModulation();
	}

	public HueModulation copyHueModulation() 
	{
		HueModulation hueModulation = new HueModulation();
		hueModulation.value = value;
		return hueModulation;
	}
	
	@Override
	public String toString() 
	{		
		String xml = "<a:hueMod" + (value > Integer.MIN_VALUE ? " val=\"" + value + "\"" : "") + "/>";
		return xml;
	}
}
