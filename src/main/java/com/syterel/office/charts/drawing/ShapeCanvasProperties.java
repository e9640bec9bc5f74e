/*
 * Writes shape-specific non-visual settings as cdr:cNvSpPr. It adds txBox="1" only when that flag
 * is true, then any locking child. With neither set, the element is still produced, empty:
 * "<cdr:cNvSpPr></cdr:cNvSpPr>".
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.ShapeLocking;

final class ShapeCanvasProperties 
{
	private ShapeLocking locking;
	private boolean txBox;
		
	public final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ShapeCanvasProperties()
	{
		
	}
	
	public final ShapeCanvasProperties copy()
	{
		ShapeCanvasProperties copy = new ShapeCanvasProperties();
		copy.txBox = txBox;

		if (locking != null)
		{
			copy.locking = locking.copy();
		}

		return copy;
	}

	public final String toString()
	{
		String str = "<cdr:cNvSpPr";

		if (txBox)
		{
			str += " txBox=\"1\"";
		}

		str += ">";

		if (locking != null)
		{
			str += locking.toString();
		}

		str += "</cdr:cNvSpPr>";

		return str;
	}
}
