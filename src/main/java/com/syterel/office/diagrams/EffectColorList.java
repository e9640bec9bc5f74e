/*
 * Serializes the effect color list of a diagram color definition as dgm:effectClrLst. copy(),
 * clone() and duplicate() all return a new EffectColorList holding each color choice's copy() plus
 * the same hue direction and application method.
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.ColorChoice;

public class EffectColorList extends ColorList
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
	public EffectColorList duplicate()
	{
		EffectColorList copy = new EffectColorList();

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
	            
        // hueDir is collected first and the element name is prefixed afterwards, so attributes
        // come out as hueDir then meth; with both NONE and no choices, the output is
        // <dgm:effectClrLst></dgm:effectClrLst>.
        if (hueDirection != HueDirection.NONE)
        {
            result += " hueDir=\"" + DiagramEnumUtil.hueDirectionName(hueDirection) + "\"";
        }

        result = "<dgm:effectClrLst" + result;

        if (applicationMethod != ColorApplicationMethod.NONE)
        {
            result += " meth=\"" + DiagramEnumUtil.colorApplicationMethodName(applicationMethod) + "\"";
        }

		result += ">";

        for (int i = 0; i < colorChoices.size(); i++)
        {
            result += colorChoices.get(i).toString();
        }

        result += "</dgm:effectClrLst>";

        return result;
    }
}
