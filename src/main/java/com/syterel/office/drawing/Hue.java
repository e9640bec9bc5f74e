/*
 * A hue color transform holding one integer, copied by value and serialized as a self-closing
 * a:hue element.
 */
package com.syterel.office.drawing;

public class Hue extends ColorTransform
{
	private int value;
	
	public Hue()
	{
		// Integer.MIN_VALUE means unset and drops the val attribute; every other value is written.
		value = Integer.MIN_VALUE;
	}
	
	@Override
	public ColorTransform copy() 
	{
		return copyHue();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyHue();
	}

	public Hue copyHue() 
	{
		Hue hue = new Hue();
		hue.value = value;
		return hue;
	}
	
	@Override
	public String toString() 
	{		
		String xml = "<a:hue" + (value > Integer.MIN_VALUE ? " val=\"" + value + "\"" : "") + "/>";
		return xml;
	}
}
