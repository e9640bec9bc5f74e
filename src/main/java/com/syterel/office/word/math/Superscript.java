/*
 * Models a superscript math element: an optional base and an optional superscript argument plus
 * properties. Copying goes through one copy method, and toString writes m:sSup.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class Superscript implements IMathMathElement
{
private Base					base;
private SupSuperscript			supSuperscript;
private SuperscriptProperties	properties = new SuperscriptProperties();
	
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
	
	public Superscript copy()
    {
		Superscript copy = new Superscript();
		
		// Null parts stay null in the copy, while the properties are always copied fresh; the
		// order of these steps does not affect the result.
		if (base != null)
        {
			copy.base = base.copy();
		}

        copy.properties = properties.copy();
		
		if (supSuperscript != null)
        {
			copy.supSuperscript = supSuperscript.copy();
		}
		
		return copy;
	}
	
    @Override
	public String toString()
    {
		String value = "<m:sSup>";
		
		String propertiesValue = properties.toString();
		
		// Default properties yield <m:sSupPr></m:sSupPr>, which isEmpty matches, so nothing is
		// written for them; the base is then written before the superscript.
		if (!SuperscriptProperties.isEmpty(propertiesValue))
        {
			value = "<m:sSup>" + propertiesValue;
		}
		if (base != null)
        {
			value += base.toString();
		}
		if (supSuperscript != null)
        {
			value += supSuperscript.toString();
		}

		value += "</m:sSup>";
		
		return value;
	}
}
