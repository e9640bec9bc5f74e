/*
 * A color transform written as an a:tint element with an optional val attribute. copy, copyTint
 * and clone each return a new Tint holding the same value.
 */
package com.syterel.office.drawing;

public class Tint extends ColorTransform
{
	private int value = Integer.MIN_VALUE;
	
	@Override
	public ColorTransform copy()
	{
		return copyTint();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyTint();
	}
	
	  public Tint copyTint()
        {
        	Tint copy = new Tint();
        	copy.value = value;
        	
        	return copy;
        }
	
	@Override
	public String toString()
	{
		String xml = "<a:tint";
		
		// Integer.MIN_VALUE marks no value, and then the output is just "<a:tint/>".
		if(value > Integer.MIN_VALUE)
		{
			xml += " val=\"" + value + "\"";
		}
		
		xml += "/>";
				
		return xml;
	}

}
