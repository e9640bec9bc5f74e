/*
 * A green offset color transform holding one integer, copied by value and serialized as a
 * self-closing a:greenOff element.
 */
package com.syterel.office.drawing;

public class GreenOffset extends ColorTransform
{
	private int value;
	
	public GreenOffset()
	{
		// Integer.MIN_VALUE marks the value as unset and drops the val attribute; any other value,
		// including negatives, is written.
		value = Integer.MIN_VALUE;
	}
	
	@Override
	public ColorTransform copy() 
	{
		return copyGreenOffset();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyGreenOffset();
	}

	public GreenOffset copyGreenOffset() 
	{
		GreenOffset greenOffset = new GreenOffset();
		greenOffset.value = value;
		return greenOffset;
	}
	
	@Override
	public String toString() 
	{		
		String xml = "<a:greenOff" + (value > Integer.MIN_VALUE ? " val=\"" + value + "\"" : "") + "/>";
		return xml;
	}
}
