/*
 * Holds an optional locking object and writes it inside a cdr:cNvGrpSpPr element. copy stores
 * locking.copy() in a new instance when locking is set, and clone returns that same copy.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.GroupShapeLocking;

final class GroupShapeNonVisualDrawingProperties 
{
	private GroupShapeLocking locking;
		
	public final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GroupShapeNonVisualDrawingProperties()
	{
		
	}
	
	public final GroupShapeNonVisualDrawingProperties copy()
	{
		GroupShapeNonVisualDrawingProperties copy = new GroupShapeNonVisualDrawingProperties();

		// A null locking stays null in the copy, so original and copy write identical XML.
		if (locking != null)
		{
			copy.locking = locking.copy();
		}

		return copy;
	}
	
	public final String toString()
	{
		// With no locking, the output is exactly the empty element that GroupNonVisualProperties
		// compares against.
		String str = "<cdr:cNvGrpSpPr>";

		if (locking != null)
		{
			str += locking.toString();
		}

		str += "</cdr:cNvGrpSpPr>";

		return str;
	}
}
