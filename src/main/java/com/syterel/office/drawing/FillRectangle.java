/*
 * Writes the left, top, right and bottom values inherited from RelativeRectangle as the l, t, r
 * and b attributes of a self-closing a:fillRect element.
 */
package com.syterel.office.drawing;

public class FillRectangle extends RelativeRectangle
{
	public RelativeRectangle copyRectangle()
	{
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * All four sides are primitives, so copying them by value gives a fully independent rectangle.
	 */
	public FillRectangle copy()
    {
    	FillRectangle copy = new FillRectangle();
        
        copy.left = left;
        copy.top = top;
        copy.right = right;
        copy.bottom = bottom;
        
        return copy;
    }
    
    @Override
    public String toString()
    {
		String xml = "";
        
		// Integer.MIN_VALUE means a side is unset, and that side is skipped. With left 0 and every
		// other side unset, the result is <a:fillRect l="0"/>.
		if (left > Integer.MIN_VALUE)
		{
			xml += " l=\"" + left + "\"";
		}
		
		if (top > Integer.MIN_VALUE)
		{
			xml += " t=\"" + top + "\"";
		}
		
		if (right > Integer.MIN_VALUE)
		{
			xml += " r=\"" + right + "\"";
		}
		
		if (bottom > Integer.MIN_VALUE)
		{
			xml += " b=\"" + bottom + "\"";
		}

		xml = "<a:fillRect" + xml + "/>";
		
		return xml;
    }
}
