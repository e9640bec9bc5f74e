/*
 * Bottom border element: every copy path goes through copyBottomBorder, which rebuilds the three
 * inherited properties via accessors, and toString writes them as attributes of a self-closing
 * w10:borderbottom tag.
 */
package com.syterel.office.vml;

public class BottomBorder extends Border implements IShapeElement
{
	public BottomBorder()
	{
		
	}
	
	@Override
	public Border copy() 
	{
		return copyBottomBorder();
	}
	
	@Override
	public IShapeElement copyAsShapeElement() 
	{
		return copyBottomBorder();
	}

	@Override
	public IGroupElement copyAsGroupElement() 
	{
		return copyBottomBorder();
	}

	public BottomBorder copyBottomBorder() 
	{
		BottomBorder copy = new BottomBorder();
		copy.setShadow(isShadow());
		copy.setType(getType());
		copy.setWidth(getWidth());
		
		return copy;  
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		return copyBottomBorder();
	}
	
	@Override
    public String toString()
    {
        // Example: type NONE, width 4 and shadow true give <w10:borderbottom width="4"
        // shadow="t"/>; a width of 0 is still written.
        String properties = "";

        if (getType() != BorderType.NONE)
        {
            properties += " type=\"" + VmlEnumUtil.borderTypeName(getType()) + "\"";
        }

        if (getWidth() >= 0)
        {
            properties += " width=\"" + getWidth() + "\"";
        }

        if (isShadow())
        {
            properties += " shadow=\"t\"";
        }

        return "<w10:borderbottom" + properties + "/>";
    }
}
