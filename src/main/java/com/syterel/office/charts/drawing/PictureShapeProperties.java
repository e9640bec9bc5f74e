/*
 * Writes picture-specific non-visual settings as cdr:cNvPicPr. The preferRelativeResize attribute
 * appears as "1" only when the flag is true, and the optional locking child follows it. copy
 * duplicates the flag and deep-copies locking when it is present.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.PictureLocking;

final class PictureShapeProperties 
{
	private PictureLocking locking;
	private boolean preferRelativeResize;
		
	public final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public final PictureShapeProperties copy()
	{
		PictureShapeProperties copy     = new PictureShapeProperties();
		copy.preferRelativeResize = preferRelativeResize;

		if (locking != null)
		{
			copy.locking         = locking.copy();
		}

		return copy;
	}
	
	public final String toString()
	{
		String str = "<cdr:cNvPicPr";

		if (preferRelativeResize)
		{
			str += " preferRelativeResize=\"1\"";
		}

		str += ">";

		if (locking != null)
		{
			str += locking.toString();
		}

		str += "</cdr:cNvPicPr>";

		return str;
	}
}
