/*
 * Holds the optional locking, start and end parts of a connector's non-visual settings. copy
 * deep-copies each part that is set, and toString wraps them in cdr:cNvCxnSpPr. With none set, the
 * result is just the bare open and close tags.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.ConnectionEnd;
import com.syterel.office.drawing.ConnectionShapeLocking;
import com.syterel.office.drawing.ConnectionStart;

final class ConnectionShapeProperties 
{
	private ConnectionShapeLocking locking;
	private ConnectionEnd end;
	private ConnectionStart start;
		
	public final Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public final ConnectionShapeProperties copy()
	{
		ConnectionShapeProperties copy = new ConnectionShapeProperties();

		if (locking != null)
		{
			copy.locking               = locking.copy();
		}

		if (end != null)
		{
			copy.end = end.copy();
		}

		if (start != null)
		{
			copy.start = start.copy();
		}

		return copy;
	}
	
	public final String toString()
	{
		String str = "<cdr:cNvCxnSpPr>";

		if (locking != null)
		{
			str += locking.toString();
		}

		// Start is written before end, which is the reverse of the field order.
		if (start != null)
		{
			str += start.toString();
		}

		if (end != null)
		{
			str += end.toString();
		}

		str += "</cdr:cNvCxnSpPr>";

		return str;
	}
}
