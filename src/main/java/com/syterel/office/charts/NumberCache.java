/*
 * Holds cached numeric points with an optional format code and serializes them as c:numCache:
 * format code, then point count, then points. copy() reuses the format code string and copies each
 * point.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class NumberCache {

	private String formatCode;
	private List<NumericPoint> points;

	public NumberCache() {
		points = new ArrayList<NumericPoint>();
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }
	
    public NumberCache copy()
	{		
    	NumberCache copy = new NumberCache();
    	
    	copy.formatCode = formatCode;

    	for(NumericPoint point : points)
    	{
    		copy.points.add(point.copy());
    	}
    	
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "<c:numCache>";

		if (formatCode != null)
		{
			xml = "<c:numCache><c:formatCode>" + Util.escapeXml(formatCode) + "</c:formatCode>";
		}

		// The count comes from the list size, not from a stored field: three points give c:ptCount
		// val 3, and an empty list writes neither a count nor points.
		if (points.size() > 0)
		{
			xml = xml + "<c:ptCount val=\"" + points.size() + "\" />";
		}

		for (int i = 0; i < points.size(); i++)
		{
			xml = xml + points.get(i).toString();
		}

		xml = xml + "</c:numCache>";

		return xml;
	}

}
