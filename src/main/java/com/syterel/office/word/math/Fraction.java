/*
 * Models a fraction and writes it as an m:f element. The property block is written first unless it
 * renders as the bare wrapper; the numerator and then the denominator follow, each left out when
 * null. copy copies each part that is present and always copies the properties. clone,
 * copyRunTrackChange and copyAsElement all return that copy, so every caller gets a separate
 * object tree.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class Fraction implements IMathMathElement
{
	private Numerator numerator;
	private Denominator denominator;
	private FractionProperties properties = new FractionProperties();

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
    
    public Fraction copy()
    {
        Fraction copy = new Fraction();
        
        if (denominator != null)
        {
        	copy.denominator = denominator.copy();
        }

        copy.properties = properties.copy();

        if (numerator != null)
        {
        	copy.numerator = numerator.copy();
        }

        return copy;
    }

	@Override
	public String toString()
	{
		String element = "<m:f>";

		String propertiesElement = properties.toString();

		// With no type and empty control properties the block renders as `<m:fPr></m:fPr>`, and
		// that exact text is dropped rather than written.
		if (!FractionProperties.isEmpty(propertiesElement))
		{
			element = element + propertiesElement;
		}

		if (numerator != null)
		{
			element = element + numerator.toString();
		}

		if (denominator != null)
		{
			element = element + denominator.toString();
		}

		element = element + "</m:f>";

		return element;
	}
}
