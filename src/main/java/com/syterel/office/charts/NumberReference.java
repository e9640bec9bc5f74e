/*
 * Pairs a formula with an optional numeric cache and serializes them as c:numRef, with c:f before
 * the cache. copy() reuses the formula string and copies the cache when it is present.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

public class NumberReference {

	private NumberCache cache;
	private String formula;

	public NumberReference() {
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }
	
    public NumberReference copy()
	{	
    	NumberReference copy = new NumberReference();
    	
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
		String xml = "<c:numRef>";

		// A null formula leaves c:f out; the cache is still written if present.
		if (formula != null)
		{
			xml = "<c:numRef><c:f>" + Util.escapeXml(formula) + "</c:f>";
		}

		if (cache != null)
		{
			xml = xml + cache.toString();
		}

		xml = xml + "</c:numRef>";

		return xml;
	}

}
