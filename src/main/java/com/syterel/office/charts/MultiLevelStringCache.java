/*
 * Holds levels of string points together with a point count and serializes them as
 * c:multiLvlStrCache. copy() copies each level and the count.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class MultiLevelStringCache {

	private List<Level> levels;
	/**
	 * The count is stored on its own, not derived from the levels; -1 means unset and omits
	 * c:ptCount.
	 */
	private int pointCount;

	public MultiLevelStringCache()
	{
		levels = new ArrayList<Level>();
		pointCount = -1;
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }
	
    public MultiLevelStringCache copy()
	{	
    	MultiLevelStringCache copy = new MultiLevelStringCache();
    	
    	for(Level level : levels)
    	{
    		copy.levels.add(level.copy());
    	}
    	
    	copy.pointCount = pointCount;
    	
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "<c:multiLvlStrCache>";

		// Example: pointCount 3 puts c:ptCount val 3 before the levels, whether or not the levels
		// hold three points.
		if (pointCount >= 0)
		{
			xml = "<c:multiLvlStrCache><c:ptCount val=\"" + pointCount + "\" />";
		}

		for (int i = 0; i < levels.size(); i++)
		{
			xml = xml + levels.get(i).toString();
		}

		xml = xml + "</c:multiLvlStrCache>";

		return xml;
	}

}
