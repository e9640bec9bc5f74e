/*
 * Writes the four edges inherited from RelativeRectangle as a self-closing a:tileRect element,
 * leaving out any edge that holds Integer.MIN_VALUE. clone, copy and copyRectangle all return a
 * new TileRectangle with the four edge values assigned.
 */
package com.syterel.office.drawing;

public class TileRectangle extends RelativeRectangle 
{
	public TileRectangle()
	{
		super();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyRectangle();
	}
	
	@Override
	public TileRectangle copy()
	{
		return copyRectangle();
	}
	
	public TileRectangle copyRectangle()
    {
		TileRectangle copy = new TileRectangle();

        // left, top, right and bottom are inherited from RelativeRectangle and are assigned
        // directly, since they are primitives.
        copy.left = left;
        copy.top = top;
        copy.right = right;
        copy.bottom = bottom;

        return copy;
    }
	  
	@Override
	public String toString()
	{

		String xml = "<a:tileRect";
		
        // Any edge greater than Integer.MIN_VALUE is written, zero and negatives included; with no
        // edge set, the output is "<a:tileRect/>".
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
		
		xml += "/>";
		
		return xml;
	}


}
