/*
 * Writes the a:nvGrpSpPr element from drawing properties and then group-shape properties. copy
 * deep-copies both and clone returns the copy, while isEmpty tests toString output for the bare
 * wrapper.
 */
package com.syterel.office.drawing;

final class GroupShapeNonVisualProperties
{	
	private GroupShapeNonVisualDrawingProperties groupProperties;
	private NonVisualDrawingProperties drawingProperties;
	
	/**
	 * Both parts are created here. copy and toString use them without null checks.
	 */
	public GroupShapeNonVisualProperties()
	{
		groupProperties = new GroupShapeNonVisualDrawingProperties();
		drawingProperties = new NonVisualDrawingProperties();
	}
	
	@Override
	public final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	public final GroupShapeNonVisualProperties copy()
	{
		GroupShapeNonVisualProperties copy = new GroupShapeNonVisualProperties();
	
		copy.groupProperties = groupProperties.copy();
		copy.drawingProperties = drawingProperties.copy();
	
		return copy;
	}
	
	@Override
	public final String toString()
	{
		String text = drawingProperties.toString();
	
		if (!NonVisualDrawingProperties.isEmpty(text))
		{
			text = "<a:nvGrpSpPr>" + text;
		}
		else
		{
			text = "<a:nvGrpSpPr>";
		}
	
		text = text + groupProperties.toString();
		text = text + "</a:nvGrpSpPr>";
	
		return text;
	}
	
	/**
	 * True only when the drawing text was dropped as empty and the group properties wrote no text
	 * at all; any other child content makes it false.
	 */
	static boolean isEmpty(String text)
	{
		if (text.equals("<a:nvGrpSpPr></a:nvGrpSpPr>"))
		{
			return true;
		}

		return false;
	}
}
