/*
 * Holds optional picture locking and writes it inside an a:cNvPicPr element, which stays empty
 * when no locking is set. The package-private constructor and protected copy limit creation to
 * this package, and copying to the package and subclasses.
 */
package com.syterel.office.drawing;

public class GvmlPictureNonVisualDrawingProperties
{
	private PictureLocking locking;

	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	GvmlPictureNonVisualDrawingProperties()
	{
		
	}
	
	protected GvmlPictureNonVisualDrawingProperties copy() 
	{
		GvmlPictureNonVisualDrawingProperties pictureNonVisualDrawingProperties = new GvmlPictureNonVisualDrawingProperties();

		if (locking != null) 
		{
			pictureNonVisualDrawingProperties.locking = locking.copy();
		}

		return pictureNonVisualDrawingProperties;
	}

	@Override
	public String toString() 
	{
		String xml = "";
		
		if (locking != null) 
		{
			xml = "<a:cNvPicPr>" + locking.toString();
		}
		else 
		{
			xml = "<a:cNvPicPr>";
		}
		
		xml += "</a:cNvPicPr>";
		
		return xml;
	}
}
