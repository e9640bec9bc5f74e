/*
 * Holds a section's line numbering settings and writes them as a self-closing w:lnNumType element,
 * omitting unset values; Section always keeps an instance and uses isEmptyElement to drop the
 * element when nothing is set.
 */
package com.syterel.office.word.sections;

import com.syterel.office.word.WordEnumUtil;

public class LineNumberingSettings
{	
	private int countBy = -1;
	private int distance = -1;
	private LineNumberRestart restart = LineNumberRestart.NONE;
	private int start = -1;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public LineNumberingSettings copy()
	{
		LineNumberingSettings copy = new LineNumberingSettings();	
		
		copy.countBy = countBy;
		copy.distance = distance;
		copy.restart = restart;
		copy.start = start;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";
		
		if(countBy >= 0)
		{
			attributes += " w:countBy=\"" + countBy + "\""; 
		}

		if(distance >= 0)
		{
			attributes += " w:distance=\"" + distance + "\""; 
		}
		
		if(restart != LineNumberRestart.NONE)
		{
			attributes += " w:restart=\"" + WordEnumUtil.toLineNumberRestartValue(restart) + "\""; 
		}
		
		if(start >= 0)
		{
			attributes += " w:start=\"" + start + "\""; 
		}

		return "<w:lnNumType" + attributes + "/>";	
	}
	
	/**
	 * Matches only the exact text toString returns when every field is unset, so Section tests the
	 * string it already built instead of the fields.
	 */
	static boolean isEmptyElement(String s)
	{
		if(s.equals("<w:lnNumType/>"))
        {
			return true;
        }
		
		return false;
	}
}
