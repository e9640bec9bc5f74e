/*
 * Models an upper-limit math construct: a base with a limit placed above it, plus properties.
 * Copying is funnelled through copy, and toString writes m:limUpp with any non-empty properties
 * first, then the base, then the limit.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class UpperLimit implements IMathMathElement
{
private Base					base;
private Limit					limit;	
private UpperLimitProperties	properties = new UpperLimitProperties();
	
    @Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
    @Override
	public IRunTrackChangeContent copyRunTrackChange()
    {
		return this.copy();
	}
	
    @Override
	public IMathElement copyAsElement()
    {
		return this.copy();
	}
	
	public UpperLimit copy()
    {
		UpperLimit copy = new UpperLimit();
		
		if (base != null)
        {
			copy.base = base.copy();
		}
		// A missing limit stays null in the copy and is simply omitted from the output.
		if (limit != null)
        {
			copy.limit = limit.copy();
		}

        copy.properties = properties.copy();
		
		return copy;
	}
	
    @Override
	public String toString()
    {
		String value = "<m:limUpp>";
		
		String propertiesValue = properties.toString();
		
		if (!UpperLimitProperties.isEmpty(propertiesValue))
        {
			value = "<m:limUpp>" + propertiesValue;
		}
		if (base != null)
        {
			value += base.toString();
		}
		if (limit != null)
        {
			value += limit.toString();
		}
		
		value += "</m:limUpp>";
		
		return value;
	}  
}
