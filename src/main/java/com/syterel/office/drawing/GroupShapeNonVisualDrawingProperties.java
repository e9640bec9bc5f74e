/*
 * Holds one optional locking element: copy() duplicates it through the element's own copy(), and
 * toString() wraps its XML in a:cNvGrpSpPr.
 */
package com.syterel.office.drawing;

/**
 * Written as a:cNvGrpSpPr, holding only the optional locking element.
 */
final class GroupShapeNonVisualDrawingProperties
{	
	private GroupShapeLocking locking;
	
	@Override
	protected final Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}

	protected final GroupShapeNonVisualDrawingProperties copy()
	{
		GroupShapeNonVisualDrawingProperties copy = new GroupShapeNonVisualDrawingProperties();
	
		// Without locking, the copy keeps a null field and toString() writes an empty a:cNvGrpSpPr
		// open and close pair.
		if (locking != null)
		{
			copy.locking = locking.copy();
		}
	
		return copy;
	}
	
	@Override
	public final String toString()
	{
		String text;
		text = "<a:cNvGrpSpPr>";
	
		if (locking != null)
		{
			text = text + locking.toString();
		}
	
		text = text + "</a:cNvGrpSpPr>";
	
		return text;
	}
}
