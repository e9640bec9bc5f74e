/*
 * Wraps the control properties of a superscript in an m:sSupPr element, and lets the owner detect
 * when it holds nothing.
 */
package com.syterel.office.word.math;

public class SuperscriptProperties
{
	private ControlProperties controlProperties = new ControlProperties();
	
    @Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	public SuperscriptProperties copy()
    {
		SuperscriptProperties copy = new SuperscriptProperties();
		
		copy.controlProperties	= controlProperties.copy();
		
		return copy;
	}
	
    @Override
	public String toString()
    {
		String value = "<m:sSupPr>";
		
		String controlPropertiesValue = controlProperties.toString();
		
		// Empty control properties are dropped, giving exactly <m:sSupPr></m:sSupPr>, the text
		// isEmpty checks for.
		if (!ControlProperties.isEmpty(controlPropertiesValue))
        {
			value = "<m:sSupPr>" + controlPropertiesValue;
		}
		
		value += "</m:sSupPr>";
		
		return value;
	}
	
	/**
	 * Must match the empty output of toString character for character, or default properties would
	 * be written by Superscript.
	 */
	static boolean isEmpty(String value)
    {
		if (value.equals("<m:sSupPr></m:sSupPr>"))
        {
			return true;
		}
            return false;
        }
}
