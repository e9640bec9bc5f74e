/*
 * Models a group-character construct and writes it as m:groupChr. The properties block comes first
 * unless it renders as the bare wrapper, then the base when present. copy copies the base if set
 * and always the properties; clone, copyRunTrackChange and copyAsElement all return that copy.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.IRunTrackChangeContent;

public class GroupCharacter implements IMathMathElement
{
	private Base base;
	private GroupCharacterProperties properties = new GroupCharacterProperties();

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
    
    public GroupCharacter copy()
    {
        GroupCharacter copy = new GroupCharacter();
        
        if (base != null)
        {
        	copy.base = base.copy();
        }

        copy.properties = properties.copy();

        return copy;
    }

	@Override
	public String toString()
	{
		String element = "<m:groupChr>";

		String propertiesElement = properties.toString();

		if (!GroupCharacterProperties.isEmpty(propertiesElement))
		{
			element = element + propertiesElement;
		}

		if (base != null)
		{
			element = element + base.toString();
		}

		element = element + "</m:groupChr>";

		return element;
	}
}
