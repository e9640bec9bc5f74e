/*
 * Holds a number format code and a source-linked flag and serializes them as a self-closing
 * c:numFmt element carrying them as attributes. copy() duplicates both fields.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

public class NumberFormat  {

	private String formatCode;
	private boolean sourceLinked;

	public NumberFormat() {		
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }
	
    public NumberFormat copy()
	{		
    	NumberFormat copy = new NumberFormat();
    	
    	copy.formatCode = formatCode;
    	copy.sourceLinked = sourceLinked;
    			
		return copy;
	}
	
	@Override
	public String toString()
	{
		// Attributes are collected in one string: a null format code with sourceLinked true gives
		// c:numFmt with only sourceLinked="1", and neither set gives a bare c:numFmt.
		String attributesString = "";

		if (formatCode != null)
		{
			attributesString = " formatCode=\"" + Util.escapeXml(formatCode) + "\"";
		}

		// A false flag writes nothing rather than sourceLinked="0".
		if (sourceLinked)
		{
			attributesString = attributesString + " sourceLinked=\"1\"";
		}

		return "<c:numFmt" + attributesString + "/>";
	}

}
