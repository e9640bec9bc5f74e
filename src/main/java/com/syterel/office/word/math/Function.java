/*
 * Models a function application and writes it as m:func. The properties block comes first, left
 * out when it is the bare wrapper; the function name and then the base follow, and null parts are
 * skipped. copy copies the parts that are present and always the properties, and all three
 * copy-style overrides return that result.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class Function implements IMathMathElement
{
	private Base base;
	private FunctionName name;
	private FunctionProperties properties = new FunctionProperties();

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
    
    public Function copy()
    {
        Function copy = new Function();
        
        if (base != null)
        {
        	copy.base = base.copy();
        }

        if (name != null)
        {
        	copy.name = name.copy();
        }

        copy.properties = properties.copy();

        return copy;
    }
    
	@Override
	public String toString()
	{
		String element = "<m:func>";

		String propertiesElement = properties.toString();

		if (!FunctionProperties.isEmpty(propertiesElement))
		{
			element = element + propertiesElement;
		}

		// The name is written before the base, whatever order copy handles them in.
		if (name != null)
		{
			element = element + name.toString();
		}

		if (base != null)
		{
			element = element + base.toString();
		}

		element = element + "</m:func>";

		return element;
	}
}
