/*
 * Holds one string value with an optional index and renders c:pt, with an idx attribute only for
 * an index of 0 or more and a c:v child only for a non-null value.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

public class StringPoint 
{
	private String value;
	private int index = -1;
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public StringPoint copy()
	{
		StringPoint stringPoint = new StringPoint();
		
		stringPoint.index = index;
		stringPoint.value = value;
		
		return stringPoint;
	}
	
	public String toString() 
	{
		String str = "<c:pt" + (index >= 0 ? " idx=\"" + index + "\"" : "") + ">";
		
		if(value != null)
		{
			str += "<c:v>" + Util.escapeXml(value) + "</c:v>";
		}

		str += "</c:pt>";

		return str;
	}
}
