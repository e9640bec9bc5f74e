/*
 * Writes the a:nvSpPr element from a non-visual drawing part followed by the shape-locking part.
 * Both are created at construction, and copy only ever replaces them with their copies, so
 * toString and copy call them without null checks.
 */
package com.syterel.office.drawing;

final class ShapeNonVisualProperties
{
	private ShapeLockingProperties shapeProperties = new ShapeLockingProperties();
	private NonVisualDrawingProperties drawingProperties = new NonVisualDrawingProperties();

	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	protected ShapeNonVisualProperties copy()
	{
		ShapeNonVisualProperties copy = new ShapeNonVisualProperties();

		copy.shapeProperties = shapeProperties.copy();
		copy.drawingProperties = drawingProperties.copy();

		return copy;
	}

	@Override
	public String toString()
	{
		String str = drawingProperties.toString();

		// The drawing text is kept only when NonVisualDrawingProperties.isEmpty reports it as not
		// empty; the a:cNvSpPr text is appended in either case.
		if (!NonVisualDrawingProperties.isEmpty(str))
		{
			str = "<a:nvSpPr>" + str;
		}
		else
		{
			str = "<a:nvSpPr>";
		}

		str += shapeProperties.toString();  

		str += "</a:nvSpPr>";

		return str;
	}
}
