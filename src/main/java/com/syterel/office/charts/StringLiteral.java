/*
 * Keeps string points with a separately stored point count and renders them as c:strLit.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class StringLiteral 
{
	private List<StringPoint> points = new ArrayList<StringPoint>();
	/**
	 * The count is not taken from the list: c:ptCount is written only when this field is 0 or
	 * more, and nothing here ties it to points.size().
	 */
	private int pointCount = -1;
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public StringLiteral copy()
	{
		StringLiteral stringLiteral = new StringLiteral();
		
		for(StringPoint point : points)
		{
			stringLiteral.points.add(point.copy());
		}
		
		stringLiteral.pointCount = pointCount;
		
		return stringLiteral;
	}
	
	public String toString() 
	{
		String str = "<c:strLit>";
		
		if (pointCount >= 0)
		{
			str = "<c:strLit>" + "<c:ptCount val=\"" + pointCount + "\" />";
		}
		
		for(int i = 0; i < points.size(); i++)
		{
			str += points.get(i).toString();
		}

		str += "</c:strLit>";

		return str;
	}
}
