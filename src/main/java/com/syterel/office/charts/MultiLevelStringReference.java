/*
 * Pairs a formula with a multi-level string cache and serializes them as c:multiLvlStrRef, with
 * c:f first and the cache after it. copy() reuses the formula string and copies the cache when it
 * is present.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

public class MultiLevelStringReference  {

	private MultiLevelStringCache cache;
	private String formula;

	public MultiLevelStringReference() {		
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }
	
    public MultiLevelStringReference copy()
	{		
    	MultiLevelStringReference copy = new MultiLevelStringReference();
    	
    	copy.formula = formula;
    	
    	if(cache != null)
    	{
    		copy.cache = cache.copy();
    	}
    	
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "<c:multiLvlStrRef>";

		if (formula != null)
		{
			// The formula is passed through Util.escapeXml before it is placed in c:f; a null
			// formula leaves c:f out while the cache is still written.
			xml = "<c:multiLvlStrRef><c:f>" + Util.escapeXml(formula) + "</c:f>";
		}

		if (cache != null)
		{
			xml = xml + cache.toString();
		}

		xml = xml + "</c:multiLvlStrRef>";

		return xml;
	}

}
