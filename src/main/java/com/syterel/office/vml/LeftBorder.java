/*
 * Describes the left border of a shape and writes it as a w10:borderleft element, keeping its
 * type, width and shadow flag in the Border base class.
 */
package com.syterel.office.vml;

public class LeftBorder extends Border implements IShapeElement
{
	public LeftBorder()
	{
		
	}

	@Override
	public Border copy()
	{
		return copyLeftBorder();
	}

    @Override
    public IShapeElement copyAsShapeElement()
    {
        return copyLeftBorder();
    }
    
    @Override
    public IGroupElement copyAsGroupElement()
    {
        return copyLeftBorder();
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyLeftBorder();
    }
    
    /**
     * Rebuilds the border through the Border accessors, so the result is a LeftBorder whichever
     * copy method is called.
     */
    public LeftBorder copyLeftBorder()
    {
    	LeftBorder border = new LeftBorder();
        border.setShadow(this.isShadow());
        border.setType(this.getType());
        border.setWidth(this.getWidth());

        return border;
    }

    @Override
    public String toString()
    {
        String attributesAndValues = "";

        if (this.getType() != BorderType.NONE)
        {
            attributesAndValues += " type=\"" + VmlEnumUtil.borderTypeName(this.getType()) + "\"";
        }

        // Width is written whenever it is zero or more, so a negative width means unset. A NONE
        // type and a false shadow flag are likewise left out.
        if (this.getWidth() >= 0)
        {
            attributesAndValues += " width=\"" + this.getWidth() + "\"";
        }

        if (this.isShadow() == true)
        {
            attributesAndValues += " shadow=\"t\"";
        }

        return "<w10:borderleft" + attributesAndValues + "/>";
    }
}
