/*
 * Holds the text of a chart element, which can be a string reference, rich text or both, and
 * writes it inside c:tx; copy deep-copies each part that is set.
 */
package com.syterel.office.charts;

public class ChartText 
{
	private StringReference stringReference;
	private RichText richText;

	
	public ChartText copy()
	{
		ChartText chartText = new ChartText();
		
		if(stringReference != null)
		{	
			chartText.stringReference = stringReference.copy();
		}
		
		if(richText != null)
		{	
			chartText.richText = richText.copy();
		}
		
		return chartText;
	}


	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();	
	}
	
	
	@Override
	public String toString() 
	{
		String str = "<c:tx>";
		
		if(stringReference != null)
		{
			// The reference is written before the rich text; with neither set the result is an
			// empty <c:tx></c:tx>.
			str = "<c:tx>" + stringReference.toString();
		}
		
		if(richText != null)
		{
			str += richText.toString();
		}
		
		str += "</c:tx>";
		
		return str;
	}

	public void setStringReference(StringReference stringReference)
	{
		this.stringReference = stringReference;
	}
}
