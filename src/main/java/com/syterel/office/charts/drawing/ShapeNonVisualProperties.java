/*
 * Wraps the common non-visual settings and canvas settings in cdr:nvSpPr, with the common part
 * first when it is not empty. The constructor creates both parts, and copy deep-copies each one.
 */
package com.syterel.office.charts.drawing;

final class ShapeNonVisualProperties 
{
	private ShapeCanvasProperties shape;
	private NonVisualProperties nonVisualProperties;
		
	public ShapeNonVisualProperties()
	{
		shape = new ShapeCanvasProperties();
		nonVisualProperties = new NonVisualProperties();
	}
	
	public final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public final ShapeNonVisualProperties copy()
	{
		ShapeNonVisualProperties copy = new ShapeNonVisualProperties();
		copy.shape              = shape.copy();
		copy.nonVisualProperties = nonVisualProperties.copyNonVisualProperties();

		return copy;
	}

	public final String toString()
	{
		String str = "";

		String xml = nonVisualProperties.toString();

		if (!NonVisualProperties.isEmptyNonVisualProperties(xml))
		{
			str += "<cdr:nvSpPr>" + xml;
		}
		else
		{
			str += "<cdr:nvSpPr>";
		}

		// Unlike the connector, group and picture wrappers, this appends the canvas part even when
		// it serializes to an empty element.
		str += shape.toString();

		str += "</cdr:nvSpPr>";

		return str;
	}
}
