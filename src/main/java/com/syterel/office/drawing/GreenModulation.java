/*
 * A green modulation color transform holding one integer, copied by value and serialized as a
 * self-closing a:greenMod element.
 */
package com.syterel.office.drawing;

public class GreenModulation extends ColorTransform
{
	private int value;
	
	public GreenModulation()
	{
		// Integer.MIN_VALUE is the unset marker: toString writes val only when value is greater,
		// so 0 gives val="0".
		value = Integer.MIN_VALUE;
	}
	
	@Override
	public ColorTransform copy() 
	{
		return copyGreenModulation();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyGreenModulation();
	}

	public GreenModulation copyGreenModulation() 
	{
		GreenModulation greenModulation = new GreenModulation();
		greenModulation.value = value;
		return greenModulation;
	}
	
	@Override
	public String toString() 
	{		
		String xml = "<a:greenMod" + (value > Integer.MIN_VALUE ? " val=\"" + value + "\"" : "") + "/>";
		return xml;
	}
}
