/*
 * Stores a start anchor's x and y and writes them as cdr:from, leaving out any coordinate that is
 * not above -1.0.
 */
package com.syterel.office.charts.drawing;

public class StartAnchorPoint 
{
	private double x;
	private double y;
		
	public StartAnchorPoint()
	{
		// -1.0 marks an unset coordinate
		x = -1.0;
		y = -1.0;
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public StartAnchorPoint copy()
	{
		StartAnchorPoint copy = new StartAnchorPoint();
		copy.x                 = x;
		copy.y                 = y;

		return copy;
	}
	
	public String toString()
	{
		String str = "<cdr:from>";

		// The test is strictly greater, so 0.0 is written as <cdr:x>0.0</cdr:x> while -1.0 or
		// anything lower is left out. Double.toString writes 2 as "2.0".
		if (x > -1.0) 
		{
			str += "<cdr:x>" + Double.toString(x) + "</cdr:x>";
		}

		if (y > -1.0) 
		{
			str += "<cdr:y>" + Double.toString(y) + "</cdr:y>";
		}

		str += "</cdr:from>";

		return str;
	}
}
