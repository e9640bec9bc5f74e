/*
 * Models a subscript math element as a base plus a subscript argument, each optional, together
 * with its properties, and produces deep copies and its XML text. The clone, copyRunTrackChange
 * and copyAsElement entry points all delegate to copy, so any change to copying belongs there
 * alone.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

/**
 * Math subscript element. It serializes inside m:sSub as optional properties, then the base,
 * then the subSuperscript part.
 */
public class Subscript implements IMathMathElement
{
private Base					base;
private SubPreSubSuperscript	subSuperscript;	
private SubscriptProperties properties = new SubscriptProperties();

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
	
	public Subscript copy()
    {
		Subscript copy = new Subscript();
		
		// A null base or subscript part is left null in the copy rather than created empty, and
		// toString then simply skips it.
		if (base != null)
        {
			copy.base = base.copy();
		}
		if (subSuperscript != null)
        {
			copy.subSuperscript = subSuperscript.copy();
		}

        copy.properties = properties.copy();
		
		return copy;
	}
	
    @Override
	public String toString()
    {
		String value = "<m:sSub>";
		
		String propertiesValue = properties.toString();
		
		// Default properties serialize to the bare <m:sSubPr></m:sSubPr> pair, which isEmpty
		// matches, so they add nothing to the output.
		if (!SubscriptProperties.isEmpty(propertiesValue))
        {
			value = "<m:sSub>" + propertiesValue;
		}
		if (base != null)
        {
			value += base.toString();
		}
		if (subSuperscript != null)
        {
			value += subSuperscript.toString();
		}
		
		value += "</m:sSub>";
		
		return value;
	}
}
