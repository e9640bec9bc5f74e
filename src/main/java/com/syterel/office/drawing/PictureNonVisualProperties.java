package com.syterel.office.drawing;

final class PictureNonVisualProperties
{	
	private DrawingProperties drawingProperties;
	private GvmlPictureNonVisualDrawingProperties pictureProperties;

	public PictureNonVisualProperties()
	{
		// Both parts are created here and never set to null in this class. Copy and toString call
		// them directly.
		drawingProperties = new DrawingProperties();
		pictureProperties = new GvmlPictureNonVisualDrawingProperties();
	}
	
	@Override
	protected final Object clone() throws CloneNotSupportedException 
	{
		return Copy();
	}
	
	protected final PictureNonVisualProperties Copy()
	{
		PictureNonVisualProperties copy = new PictureNonVisualProperties();
	
		copy.drawingProperties = drawingProperties.Copy();
		copy.pictureProperties = pictureProperties.Copy();
	
		return copy;
	}

	@Override
	public final String toString()
	{
		String text = drawingProperties.toString();
	
		// Drawing properties that DrawingProperties.IsEmpty reports empty (a bare "<a:cNvPr/>")
		// are left out.
		if (!DrawingProperties.IsEmpty(text))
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
