/*
 * Holds a fraction's type and control properties and renders them as an m:fPr block. toString
 * writes the type child only when type is not NONE, then the control properties unless
 * ControlProperties.isEmpty matches them. The static isEmpty lets Fraction recognise the bare
 * wrapper and leave it out.
 */
package com.syterel.office.word.math;

import com.syterel.office.word.WordEnumUtil;

public class FractionProperties
{
	private FractionType type = FractionType.NONE;
	private ControlProperties controlProperties = new ControlProperties();

	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return this.copy();
    }
    
    public FractionProperties copy()
    {
        FractionProperties copy = new FractionProperties();
        copy.controlProperties = controlProperties.copy();
        copy.type = type;
        
        return copy;
    }

	@Override
	public String toString()
	{
		String element = "<m:fPr>";

		if (type != FractionType.NONE)
		{
			// Restarting from the opening tag gives the same text as appending, because nothing
			// has been added yet.
			element = "<m:fPr><m:type m:val=\"" + WordEnumUtil.toFractionTypeValue(type) + "\"/>";
		}

		String controlPropertiesElement = controlProperties.toString();

		if (!ControlProperties.isEmpty(controlPropertiesElement))
		{
			element = element + controlPropertiesElement;
		}

		element = element + "</m:fPr>";

		return element;
	}

	static boolean isEmpty(String text)
	{
		// Matches only the exact text toString produces when type is NONE and the control
		// properties render empty; any added child makes it false.
		if (text.equals("<m:fPr></m:fPr>"))
		{
			return true;
		}

		return false;
	}
}
