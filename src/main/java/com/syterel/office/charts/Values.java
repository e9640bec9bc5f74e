/*
 * Holds the numeric values of a series, as a literal or a reference, and writes them inside
 * `<c:val>`; copy deep-copies whichever parts are set.
 */
package com.syterel.office.charts;

public class Values
{
	private NumberLiteral numberLiteral;
	private NumberReference numberReference;

	
	/**
     *
     * @return Values copy
     */
	public Values copy()
    {
        Values values = new Values();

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
		String str = "<c:val>";

		// When both are set, only the reference is written; with neither set, the result is an
		// empty `<c:val></c:val>`.
		if (numberReference != null)
		{
		    str += numberReference.toString();
		}
		else if (numberLiteral != null)
		{
		    str += numberLiteral.toString();
		}

		str += "</c:val>";

		return str;
	}
}
