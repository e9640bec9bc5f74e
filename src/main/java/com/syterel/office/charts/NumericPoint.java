/*
 * Holds one numeric point and serializes it as c:pt, with idx and formatCode attributes and an
 * optional c:v child. copy() duplicates the index, format code and value.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

public class NumericPoint  {

	private int index;
	private String formatCode;
	/**
	 * The value is kept as a string and written as stored, not parsed as a number.
	 */
	private String value;

	public NumericPoint() {
		index = -1;
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }
	
    public NumericPoint copy()
	{		
    	NumericPoint copy = new NumericPoint();
    	
    	copy.formatCode = formatCode;
    	copy.index = index;
    	copy.value = value;
    	
		return copy;
	}
	
	@Override
	public String toString()
	{
		String attributesString = "";

		// Example: index 0 with a null format code and null value gives c:pt with idx="0" and no
		// children; index -1 leaves idx out.
		if (index >= 0)
		{
			attributesString = " idx=\"" + index + "\"";
		}
		if (formatCode != null)
		{
			attributesString = attributesString + " formatCode=\"" + Util.escapeXml(formatCode) + "\"";
		}

		String xml = "<c:pt" + attributesString + ">";

		if (value != null)
		{
			xml = xml + "<c:v>" + Util.escapeXml(value) + "</c:v>";
		}

		xml = xml + "</c:pt>";

		return xml;
	}

}
