/*
 * Holds the x values of a series in any of five forms, literal or reference, numeric or string,
 * and writes them inside `<c:xVal>`. copy deep-copies each form that is set and leaves the others
 * null.
 */
package com.syterel.office.charts;

public class XValues
{
	private MultiLevelStringReference multiLevelStringReference;
	private NumberLiteral numberLiteral;
	private NumberReference numberReference;
	private StringReference stringReference;
	private StringLiteral stringLiteral;

	
	/**
     *
     * @return XValues copy
     */
	public XValues copy()
    {
		XValues values = new XValues();

        if (multiLevelStringReference != null)
        {
        	values.multiLevelStringReference = multiLevelStringReference.copy();
        }

        if (numberLiteral != null)
        {
        	values.numberLiteral = numberLiteral.copy();
        }
        if (numberReference != null)
        {
        	values.numberReference = numberReference.copy();
        }
        if (stringReference != null)
        {
        	values.stringReference = stringReference.copy();
        }
        if (stringLiteral != null)
        {
        	values.stringLiteral = stringLiteral.copy();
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
		String str = "<c:xVal>";

		// Unlike Values, every non-null form is appended in turn: multi-level reference, number
		// reference, number literal, string reference, then string literal. Nothing here limits
		// the object to a single form, and with none set only the empty wrapper is written.
		if (multiLevelStringReference != null)
		{
		    str += multiLevelStringReference.toString();
		}

		if (numberReference != null)
		{
		    str += numberReference.toString();
		}

		if (numberLiteral != null)
		{
		    str += numberLiteral.toString();
		}

		if (stringReference != null)
		{
		    str += stringReference.toString();
		}

		if (stringLiteral != null)
		{
		    str += stringLiteral.toString();
		}

		str += "</c:xVal>";

		return str;
	}
}
