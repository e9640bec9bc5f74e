/*
 * Wraps a function's control properties as an m:funcPr block, adding them only when
 * ControlProperties.isEmpty does not match. The static isEmpty recognises the bare wrapper so
 * Function can leave it out. copy gives the new object its own control-properties copy.
 */
package com.syterel.office.word.math;

public class FunctionProperties
{
	private ControlProperties controlProperties = new ControlProperties();

	@Override
	public Object clone() throws CloneNotSupportedException
    {
    	return this.copy();
    }
    
    public FunctionProperties copy()
    {
        FunctionProperties copy = new FunctionProperties();

        copy.controlProperties = controlProperties.copy();
        
        return copy;
    }

	@Override
	public String toString()
	{
		String element = "<m:funcPr>";

		String controlPropertiesElement = controlProperties.toString();

		if (!ControlProperties.isEmpty(controlPropertiesElement))
		{
			element = element + controlPropertiesElement;
		}

		element = element + "</m:funcPr>";

		return element;
	}

	static boolean isEmpty(String text)
	{
		if (text.equals("<m:funcPr></m:funcPr>"))
		{
			return true;
		}

		return false;
	}
}
