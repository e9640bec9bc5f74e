/*
 * Writes the a:nvGraphicFramePr element by joining the drawing-properties text with the
 * a:cNvGraphicFramePr text of a GraphicFrameProperties. copy deep-copies both parts and clone
 * returns it.
 */
package com.syterel.office.drawing;

final class GraphicFrameNonVisualProperties
{	
	private GraphicFrameProperties frameProperties;
	private NonVisualDrawingProperties drawingProperties;

	/**
	 * Both parts are always created here. copy and toString use them without null checks.
	 */
	public GraphicFrameNonVisualProperties()
	{
		frameProperties = new GraphicFrameProperties();
		drawingProperties = new NonVisualDrawingProperties();
	}
	
	@Override
	public final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public final GraphicFrameNonVisualProperties copy()
	{
		GraphicFrameNonVisualProperties copy = new GraphicFrameNonVisualProperties();
	
		copy.frameProperties = frameProperties.copy();
		copy.drawingProperties = drawingProperties.copy();
	
		return copy;
	}
	
	@Override
	public final String toString()
	{
		String text = drawingProperties.toString();
	
		// When NonVisualDrawingProperties.isEmpty reports the drawing text empty it is dropped,
		// but the frame properties are always written, even as an empty wrapper.
		if (!NonVisualDrawingProperties.isEmpty(text))
		{
			text = "<a:nvGraphicFramePr>" + text;
		}
		else
		{
			text = "<a:nvGraphicFramePr>";
		}
	
		text = text + frameProperties.toString();
		text = text + "</a:nvGraphicFramePr>";
	
		return text;
	}
}
