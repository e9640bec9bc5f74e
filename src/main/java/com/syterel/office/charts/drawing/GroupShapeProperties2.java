package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.GroupShapeLocking;

final class GroupShapeProperties2 
{
	private GroupShapeLocking locking;
		
	public final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public GroupShapeProperties2()
	{
		
	}
	
	public final GroupShapeProperties2 copy()
	{
		GroupShapeProperties2 copy = new GroupShapeProperties2();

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
