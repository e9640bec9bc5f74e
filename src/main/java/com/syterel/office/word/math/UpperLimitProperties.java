/*
 * Wraps the control properties of an upper-limit construct in m:limUppPr, and lets UpperLimit skip
 * the element when it holds nothing.
 */
package com.syterel.office.word.math;

public class UpperLimitProperties
{
	private ControlProperties controlProperties = new ControlProperties();
	
    @Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	public UpperLimitProperties copy()
    {
		UpperLimitProperties copy = new UpperLimitProperties();
		
		copy.controlProperties	= controlProperties.copy();
		
		return copy;
	}
	
    @Override
	public String toString()
    {
		String value = "<m:limUppPr>";
		
		String controlValue = controlProperties.toString();
		
		// Empty control properties are left out, so the result equals <m:limUppPr></m:limUppPr>.
		if (!ControlProperties.isEmpty(controlValue))
        {
			value = "<m:limUppPr>" + controlValue;
		}
		
		value += "</m:limUppPr>";
		
		return value;
	}
	
	/**
	 * This exact string is what toString returns with no content, so changes to either one must be
	 * mirrored in the other.
	 */
	static boolean isEmpty(String value)
    {
		if (value.equals("<m:limUppPr></m:limUppPr>"))
        {
			return true;
		}
            return false;
        }
}
