package com.syterel.office.drawing;

final class PictureNonVisualProperties
{	
	private DrawingProperties drawingProperties;
	private GvmlPictureNonVisualDrawingProperties pictureProperties;

	public PictureNonVisualProperties()
	{
		// Both parts are created here and never set to null in this class. copy and toString call
		// them directly.
		drawingProperties = new DrawingProperties();
		pictureProperties = new GvmlPictureNonVisualDrawingProperties();
	}
	
	@Override
	protected final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	protected final PictureNonVisualProperties copy()
	{
		PictureNonVisualProperties copy = new PictureNonVisualProperties();
	
		copy.drawingProperties = drawingProperties.copy();
		copy.pictureProperties = pictureProperties.copy();
	
		return copy;
	}

	@Override
	public final String toString()
	{
		String text = drawingProperties.toString();
	
		// Drawing properties that DrawingProperties.isEmpty reports empty (a bare "<a:cNvPr/>")
		// are left out.
		if (!DrawingProperties.isEmpty(text))
		{
			text = "<a:nvPicPr>" + text;
		}
		else
		{
			text = "<a:nvPicPr>";
		}
	
		text = text + pictureProperties.toString();
		text = text + "</a:nvPicPr>";
	
		return text;
	}
}
