/*
 * Pairs a picture bullet id with its VML drawing and writes them as w:numPicBullet, with the id as
 * an attribute and the drawing as the content.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.word.VmlObject;

public class NumberingPictureSymbol 
{
	private int					pictureBulletId	= -1;
	private VmlObject			vmlObject;
	
    @Override
    public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	public NumberingPictureSymbol copy()
    {
		NumberingPictureSymbol copy = new NumberingPictureSymbol();
		
		copy.pictureBulletId	= pictureBulletId;
		
		// A null drawing stays null in the copy and yields an element with no content; ids below 0
		// drop the attribute.
		if(vmlObject != null)
        {
			copy.vmlObject		= vmlObject.copy();
		}

		return copy;
	}	
	
	
    @Override
	public String toString()
    {
		String value = "<w:numPicBullet" + (pictureBulletId >= 0 ? " w:numPicBulletId=\"" + pictureBulletId + "\"" : "") + ">";
		
		if(vmlObject != null)
        {
			value = value + vmlObject.toString();
		}		
		
		value += "</w:numPicBullet>";

		return value;
	}
}
