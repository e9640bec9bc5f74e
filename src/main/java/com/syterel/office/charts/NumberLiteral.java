/*
 * Holds literal numeric points with an optional format code and a stored point count, and
 * serializes them as c:numLit: format code, count, then points. copy() reuses the format code
 * string and copies the count and each point.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class NumberLiteral  {

	private String formatCode;
	private List<NumericPoint> points;
	/**
	 * Unlike NumberCache, the count is stored instead of taken from the list size; -1 omits
	 * c:ptCount, while 0 writes val 0.
	 */
	private int pointCount;

	public NumberLiteral() {
		points = new ArrayList<NumericPoint>();
		pointCount = -1;
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }
	
    public NumberLiteral copy()
	{	
    	NumberLiteral copy = new NumberLiteral();
    	
    	copy.formatCode = formatCode;
    	
    	for(NumericPoint point : points)
    	{
    		copy.points.add(point.copy());
    	}
    	
    	copy.pointCount = pointCount;
    	
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "<c:numLit>";

		if (formatCode != null)
		{
			xml = "<c:numLit><c:formatCode>" + Util.escapeXml(formatCode) + "</c:formatCode>";
		}

		// The count is written as stored, with no check that it matches the number of points.
		if (pointCount >= 0)
		{
			xml = xml + "<c:ptCount val=\"" + pointCount + "\" />";
		}

		for (int i = 0; i < points.size(); i++)
		{
			xml = xml + points.get(i).toString();
		}

		xml = xml + "</c:numLit>";

		return xml;
	}

}
