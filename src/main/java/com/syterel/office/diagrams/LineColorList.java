/*
 * Serializes the line color list of a diagram color definition as dgm:linClrLst. copy(), clone()
 * and duplicate() all return a new LineColorList holding each color choice's copy() plus the same
 * hue direction and application method.
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.ColorChoice;

public class LineColorList extends ColorList
{
	/**
	 * Creates a duplicate copy of this object
	 */
	@Override
	public ColorList copy()
	{
		return duplicate();
	}

	/**
	 * Creates a duplicate copy of this object
	 */
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return duplicate();
	}
	
	/**
	 * Creates a duplicate copy of this object
	 */
	public LineColorList duplicate()
	{
		LineColorList copy = new LineColorList();

		// Choices are added to the new instance in their original order, each as the result of its
		// own copy().
		for (ColorChoice item : this.colorChoices)
		{
			copy.colorChoices.add(item.copy());
		}

		copy.hueDirection = hueDirection;
		copy.applicationMethod = applicationMethod;

		return copy;
	}
	
	@Override
    public String toString()
    {          
        String result = "";
	            
        // hueDir is collected before the element name is prefixed, so attributes come out as
        // hueDir then meth; with both NONE and no choices, the output is
        // <dgm:linClrLst></dgm:linClrLst>.
        if (hueDirection != HueDirection.NONE)
        {
            result += " hueDir=\"" + DiagramEnumUtil.hueDirectionName(hueDirection) + "\"";
        }

        result = "<dgm:linClrLst" + result;

        if (applicationMethod != ColorApplicationMethod.NONE)
        {
            result += " meth=\"" + DiagramEnumUtil.colorApplicationMethodName(applicationMethod) + "\"";
        }

		result += ">";

        for (int i = 0; i < colorChoices.size(); i++)
        {
            result += colorChoices.get(i).toString();
        }

        result += "</dgm:linClrLst>";

        return result;
    }
}
