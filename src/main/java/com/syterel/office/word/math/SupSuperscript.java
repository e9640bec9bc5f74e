/*
 * Superscript argument: holds a size, child math elements and control properties, copies them
 * deeply and writes them inside m:sup.
 */
package com.syterel.office.word.math;

public class SupSuperscript extends MathArgument 
{
	
    @Override
	public MathArgument copyArgument()
    {
		return this.copy();
	}

    @Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}	
	
	public SupSuperscript copy()
    {
		SupSuperscript copy = new SupSuperscript();

        copy.size = this.size;
        copy.controlProperties = this.controlProperties.copy();

        // Each child is copied through copyAsElement, so the copy holds its own elements in the
        // same order.
        for (IMathElement element : this.elements)
        {
            copy.elements.add(element.copyAsElement());
        }
        return copy;
    }

    @Override
    public String toString()
    {
        String value = "<m:sup>";

        // Only Integer.MIN_VALUE suppresses m:argPr, and any other size, zero or negative
        // included, is written; for example, size 1 gives <m:argPr><m:argSz m:val="1"/></m:argPr>.
        if (this.size > Integer.MIN_VALUE)
        {
            value += "<m:argPr>";
            value += "<m:argSz m:val=\"" + this.size + "\"/>";

            value += "</m:argPr>";
        }
        for (int i = 0; i < this.elements.size(); i++)
        {
            value += this.elements.get(i).toString();
        }

        String controlPropertiesValue = this.controlProperties.toString();
        // Control properties come after the child elements, and only when they are not empty.
        if (!ControlProperties.isEmpty(controlPropertiesValue))
        {
            value = value + controlPropertiesValue;
        }
        value += "</m:sup>";

        return value;
    }	
}
