/*
 * Holds the y values of a series, as a number literal or a number reference, and writes them
 * inside `<c:yVal>`; copy deep-copies each part that is set.
 */
package com.syterel.office.charts;

public class YValues
{
	private NumberLiteral numberLiteral;
	private NumberReference numberReference;

	
	/**
     *
     * @return YValues copy
     */
	public YValues copy()
    {
        YValues values = new YValues();

        if (numberLiteral != null)
        {
        	values.numberLiteral = numberLiteral.copy();
        }
        if (numberReference != null)
        {
        	values.numberReference = numberReference.copy();
        }

        return values;
    }
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	@Override
	public String toString() 
	{
		String str = "<c:yVal>";

		// Both parts are appended if both are set, reference first; with neither set, only the
		// empty wrapper is written.
		if (numberReference != null)
		{
		    str += numberReference.toString();
		}

		if (numberLiteral != null)
		{
		    str += numberLiteral.toString();
		}

		str += "</c:yVal>";

		return str;
	}
}
