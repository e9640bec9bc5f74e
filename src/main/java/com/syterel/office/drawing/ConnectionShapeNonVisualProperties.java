package com.syterel.office.drawing;

final class ConnectionShapeNonVisualProperties
{	
	private ConnectionShapeProperties connectionProperties;
	private NonVisualDrawingProperties drawingProperties;
	
	/**
	 * Both parts are created here and never set to null in this class. copy and toString rely on
	 * that.
	 */
	public ConnectionShapeNonVisualProperties()
	{
		connectionProperties = new ConnectionShapeProperties();
		drawingProperties = new NonVisualDrawingProperties();
	}
	
	@Override
	public final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public final ConnectionShapeNonVisualProperties copy()
	{
		ConnectionShapeNonVisualProperties copy = new ConnectionShapeNonVisualProperties();
	
		copy.connectionProperties = connectionProperties.copy();
		copy.drawingProperties = drawingProperties.copy();
	
		return copy;
	}
	
	@Override
	public final String toString()
	{
		String text = drawingProperties.toString();
	
		// When NonVisualDrawingProperties.isEmpty reports the drawing text empty, that text is
		// dropped and only the connection properties are written.
		if (!NonVisualDrawingProperties.isEmpty(text))
		{
			text = "<a:nvCxnSpPr>" + text;
		}
		else
		{
			text = "<a:nvCxnSpPr>";
		}
	
		text = text + connectionProperties.toString();
		text = text + "</a:nvCxnSpPr>";
	
		return text;
	}
}
