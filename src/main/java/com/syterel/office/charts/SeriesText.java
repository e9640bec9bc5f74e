/*
 * Holds a series name as a string reference, a literal value, or both, and renders c:tx with the
 * reference first and then the value, escaped through Util.escapeXml; copy copies the reference
 * and shares the string.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

public class SeriesText 
{
	private String value;
	private StringReference reference;
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public SeriesText copy()
	{
		SeriesText seriesText = new SeriesText();
		
		if(reference != null)
		{
			seriesText.reference = reference.copy();
		}
		
		seriesText.value = value;
		
		return seriesText;
	}

	public String toString() 
	{
		String str = "<c:tx>";
		
		if(reference != null)
		{
			str = "<c:tx>" + reference.toString();
		}
		
		if(value != null)
		{
			str += "<c:v>" + Util.escapeXml(value) + "</c:v>";
		}

		str += "</c:tx>";

		return str;
	}
}
