/*
 * A green color transform holding one integer, copied by value and serialized as a self-closing
 * a:green element.
 */
package com.syterel.office.drawing;

public class Green extends ColorTransform
{
	private int value;
	
	public Green()
	{
		// Integer.MIN_VALUE means unset. Only larger values write val, so zero and negative values
		// are still emitted.
		value = Integer.MIN_VALUE;
	}
	
	@Override
	public ColorTransform copy() 
	{
		return copyGreen();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyGreen();
	}

	public Green copyGreen() 
	{
		Green green = new Green();
		green.value = value;
		return green;
	}
	
	@Override
	public String toString() 
	{		
		String xml = "<a:green" + (value > Integer.MIN_VALUE ? " val=\"" + value + "\"" : "") + "/>";
		return xml;
	}
}
