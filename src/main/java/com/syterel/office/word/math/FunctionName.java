/*
 * Holds the name part of a function as a MathArgument and writes it as m:fName. copy carries over
 * the inherited size, copies the control properties, and copies every element through
 * copyAsElement; copyArgument and clone return that copy.
 */
package com.syterel.office.word.math;

public class FunctionName extends MathArgument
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
    
    public FunctionName copy()
    {
    	FunctionName copy = new FunctionName();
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
		String element = "<m:fName>";

		// argument properties
		if (size > Integer.MIN_VALUE)
		{
			// Only Integer.MIN_VALUE means unset, so any other size, including 0 or a negative,
			// produces an argPr block. For example, size 1 gives `<m:fName><m:argPr><m:argSz
			// m:val="1"/></m:argPr>`.
			element = "<m:fName>" + "<m:argPr>";
			element = element + "<m:argSz m:val=\"" + size + "\"/>";
			element = element + "</m:argPr>";
		}

		// Child elements follow the argument properties in list order, and the control properties
		// close the element.
		for (int i = 0; i < elements.size(); i++)
		{
			element = element + elements.get(i).toString();
		}
		
		String controlPropertiesElement = controlProperties.toString();

		if (!ControlProperties.isEmpty(controlPropertiesElement))
		{
			element = element + controlPropertiesElement;
		}

		element = element + "</m:fName>";

		return element;
	}
}
