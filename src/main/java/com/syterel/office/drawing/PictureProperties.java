/*
 * Writes the pic:cNvPicPr element with the optional picture locking as its only child, or empty
 * when none is set; copy deep-copies the locking and clone returns the copy.
 */
package com.syterel.office.drawing;

final class PictureProperties
{	
	private PictureLocking locking;
	
	@Override
	protected final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	protected final PictureProperties copy()
	{
		PictureProperties copy = new PictureProperties();
	
		if (locking != null)
		{
			copy.locking = locking.copy();
		}
	
		return copy;
	}
	
	@Override
	public final String toString()
	{
		String text;
		text = "<pic:cNvPicPr>";
	
		if (locking != null)
		{
			text = text + locking.toString();
		}
	
		text = text + "</pic:cNvPicPr>";
	
		return text;
	}
}
