/*
 * Wraps the control properties of a subscript in an m:sSubPr element, and gives the owning element
 * a way to tell when that element carries nothing.
 */
package com.syterel.office.word.math;

public class SubscriptProperties
{
	private ControlProperties controlProperties = new ControlProperties();
	
    @Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	public SubscriptProperties copy()
    {
		SubscriptProperties copy = new SubscriptProperties();
		
		copy.controlProperties	= controlProperties.copy();
		
		return copy;
	}
	
    @Override
	public String toString()
    {
		String value = "<m:sSubPr>";
		
		String controlPropertiesValue = controlProperties.toString();
		
		// Empty control properties are left out, giving exactly <m:sSubPr></m:sSubPr>, the string
		// isEmpty tests for.
		if (!ControlProperties.isEmpty(controlPropertiesValue))
        {
			value = "<m:sSubPr>" + controlPropertiesValue;
		}
		
		value += "</m:sSubPr>";
		
		return value;
	}
	
	/**
	 * Compares against the exact text toString yields with no content, so any change to the tag
	 * text must be made in both places.
	 */
	static boolean isEmpty(String value)
    {
		if (value.equals("<m:sSubPr></m:sSubPr>"))
        {
			return true;
		}
            return false;
        }
}
