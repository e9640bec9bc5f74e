/*
 * Holds an ordered list of string points and serializes them inside one c:lvl element. copy()
 * copies each point, so the new level shares no point objects with this one.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class Level  {

	private List<StringPoint> points;

	public Level()
	{
		points = new ArrayList<StringPoint>();
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }
	
    public Level copy()
	{	
		Level copy = new Level();

		for (StringPoint point : points)
		{
			copy.points.add(point.copy());
		}
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "<c:lvl>";

		// An empty list still produces an empty c:lvl start and end tag pair.
		for (int i = 0; i < points.size(); i++)
		{
			xml = xml + points.get(i).toString();
		}

		xml = xml + "</c:lvl>";

		return xml;
	}
	
}
