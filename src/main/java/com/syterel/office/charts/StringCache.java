/*
 * Keeps a list of string points and renders them as c:strCache, taking the c:ptCount value from
 * the list size: three points give ptCount val 3 followed by three c:pt elements, and an empty
 * list gives an empty element.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class StringCache 
{
	private List<StringPoint> points = new ArrayList<StringPoint>();
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public StringCache copy()
	{
		StringCache stringCache = new StringCache();
		
		for(StringPoint stringPoint : points)
		{
			stringCache.points.add(stringPoint.copy());
		}
		
		return stringCache;
	}
	
	public String toString() 
	{
		String str = "<c:strCache>";
		
		if(points.size() > 0)
		{
			str = "<c:strCache>" + "<c:ptCount val=\"" + points.size() + "\" />";
		}
		
		for(int i = 0; i < points.size(); i++)
		{
			str += points.get(i).toString();
		}

		str += "</c:strCache>";

		return str;
	}
}
