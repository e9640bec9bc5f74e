/*
 * Pairs a formula with an optional StringCache and renders c:strRef with the formula, escaped
 * through Util.escapeXml, in c:f followed by the cache; copy deep-copies the cache and shares the
 * immutable formula string.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

public class StringReference 
{
	private String formula;
	private StringCache cache;
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public StringReference copy()
	{
		StringReference stringReference = new StringReference();
		
		stringReference.formula = formula;
		
		if(cache != null)
		{
			stringReference.cache = cache.copy();
		}
		
		return stringReference;
	}
	
	public String toString() 
	{
		String str = "<c:strRef>";
		
		if(formula != null)
		{
			str = "<c:strRef>" + "<c:f>" + Util.escapeXml(formula) + "</c:f>";
		}
		
		if(cache != null)
		{
			str += cache.toString();
		}

		str += "</c:strRef>";

		return str;
	}

	public void setFormula(String formula)
	{
		this.formula = formula;
	}
}
