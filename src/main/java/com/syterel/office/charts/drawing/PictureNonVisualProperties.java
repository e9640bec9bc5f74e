/*
 * Pairs the common non-visual settings with picture-specific settings under cdr:nvPicPr. Both
 * parts are built in the constructor and deep-copied by copy.
 */
package com.syterel.office.charts.drawing;

final class PictureNonVisualProperties 
{
	private PictureShapeProperties picture;
	private NonVisualProperties nonVisualProperties;
		
	public final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public PictureNonVisualProperties()
	{
		picture = new PictureShapeProperties();
		nonVisualProperties = new NonVisualProperties();
	}
	
	public final PictureNonVisualProperties copy()
	{
		PictureNonVisualProperties copy = new PictureNonVisualProperties();
		copy.picture            = picture.copy();
		copy.nonVisualProperties = nonVisualProperties.copyNonVisualProperties();

		return copy;
	}

	public final String toString()
	{
		String str = "<cdr:nvPicPr>";

		String xml = nonVisualProperties.toString();

		if (!NonVisualProperties.isEmptyNonVisualProperties(xml))
		{
			str += xml;
		}

		xml = picture.toString();

		// This literal matches PictureShapeProperties.toString() when preferRelativeResize is
		// false and locking is null, so a picture part with nothing set is left out.
		if (!xml.equals("<cdr:cNvPicPr></cdr:cNvPicPr>"))
		{
			str += xml;
		}

		str += "</cdr:nvPicPr>";

		return str;
	}
}
