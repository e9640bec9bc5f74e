/*
 * Holds one column's width and spacing for ColumnDefinitions and writes it as a self-closing w:col
 * element.
 */
package com.syterel.office.word.sections;

public class SingleColumn
{	
	private int space = -1;
	private int width = -1;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public SingleColumn copy()
	{
		SingleColumn copy = new SingleColumn();	
		
		copy.space = space;
		copy.width = width;
	
		return copy;
	}

	@Override
	public String toString()
	{
		// A width replaces the start text so w:w comes first; with only space set the result is
		// <w:col w:space="720"/>, and with neither set it is <w:col/>.
		String attributes = "<w:col";
		
		if(width >= 0)
		{
			attributes = "<w:col w:w=\"" + width + "\"";
		}
		
		if(space >= 0)
		{
			attributes += " w:space=\"" + space + "\""; 
		}
		
		attributes += "/>";
		
		return attributes;	
	}
}
