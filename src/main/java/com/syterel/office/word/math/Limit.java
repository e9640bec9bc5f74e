/*
 * Holds a limit expression as a MathArgument and writes it as m:lim. It writes an argPr block with
 * argSz when size is not Integer.MIN_VALUE, then the elements in order, then the control
 * properties unless ControlProperties.isEmpty matches. copy carries over size and copies the
 * control properties and every element through copyAsElement.
 */
package com.syterel.office.word.math;

public class Limit extends MathArgument
{
	@Override
	public MathArgument copyArgument()
    {
        return copy();
    }

	@Override
	public Object clone() throws CloneNotSupportedException
    {
        return this.copy();
    }

	public Limit copy()
    {
        Limit copy = new Limit();
        copy.size = size;
        copy.controlProperties = controlProperties.copy();
        
        for (IMathElement element : elements)
        {
            copy.elements.add(element.copyAsElement());
        }
               
        return copy;
    }
	
	@Override
	public String toString()
	{
		String element = "<m:lim>";

		if (size > Integer.MIN_VALUE)
		{
			// Any size above the sentinel is written, negatives included; for example, size 2
			// yields `<m:lim><m:argPr><m:argSz m:val="2"/></m:argPr>`.
			element = "<m:lim>" + "<m:argPr>";
			element = element + "<m:argSz m:val=\"" + size + "\"/>";
			element = element + "</m:argPr>";
		}

		for (int i = 0; i < elements.size(); i++)
		{
			element = element + elements.get(i).toString();
					
		}

		String controlPropertiesElement = controlProperties.toString();

		if (!ControlProperties.isEmpty(controlPropertiesElement))
		{
			element = element + controlPropertiesElement;
		}

		element = element + "</m:lim>";

		return element;
	}
}
