/*
 * Wraps a lower limit's control properties as m:limLowPr, adding them only when
 * ControlProperties.isEmpty does not match. The static isEmpty recognises the bare wrapper so
 * LowerLimit can leave it out. copy gives the new object its own control-properties copy.
 */
package com.syterel.office.word.math;

public class LowerLimitProperties
{
	private ControlProperties controlProperties = new ControlProperties();

	@Override
	public Object clone() throws CloneNotSupportedException
    {
    	return this.copy();
    }
	
    public LowerLimitProperties copy()
    {
        LowerLimitProperties copy = new LowerLimitProperties();

        copy.controlProperties = controlProperties.copy();
        
        return copy;
    }


	@Override
	public String toString()
	{
		String element = "<m:limLowPr>";

		String controlPropertiesElement = controlProperties.toString();

		if (!ControlProperties.isEmpty(controlPropertiesElement))
		{
			element = element + controlPropertiesElement;
		}

		element = element + "</m:limLowPr>";

		return element;
	}

	static boolean isEmpty(String text)
	{
		if (text.equals("<m:limLowPr></m:limLowPr>"))
		{
			return true;
		}

		return false;
	}
}
