/*
 * Models a base with a limit beneath it and writes it as m:limLow. The properties come first
 * unless they render as the bare wrapper, then the base, then the limit, each left out when null.
 * copy copies the base and limit that are present and always the properties; clone,
 * copyRunTrackChange and copyAsElement all return that copy.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class LowerLimit implements IMathMathElement
{
	private Base base;
	private Limit limit;
	private LowerLimitProperties properties = new LowerLimitProperties();

	@Override
	public Object clone() throws CloneNotSupportedException
    {
    	return this.copy();
    }
    
    @Override
    public IRunTrackChangeContent copyRunTrackChange()
    {
        return copy();
    }

    @Override
    public IMathElement copyAsElement()
    {
    	return copy();
    }
    
    public LowerLimit copy()
    {
        LowerLimit copy = new LowerLimit();

        if (base != null)
        {
        	copy.base = base.copy();
        }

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
		String element = "<m:limLow>";

		String propertiesElement = properties.toString();

		// Properties with empty control properties render as `<m:limLowPr></m:limLowPr>`, which is
		// dropped here.
		if (!LowerLimitProperties.isEmpty(propertiesElement))
		{
			element = element + propertiesElement;
		}

		if (base != null)
		{
			element = element + base.toString();
		}

		if (limit != null)
		{
			element = element + limit.toString();
		}

		element = element + "</m:limLow>";

		return element;
	}
}
