/*
 * Holds a section's paper source values for the first page and other pages and writes them as a
 * self-closing w:paperSrc element, leaving out any value below zero.
 */
package com.syterel.office.word.sections;

public class PaperSource
{	
	private int first = -1;
	private int other = -1;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public PaperSource copy()
	{
		PaperSource copy = new PaperSource();	
		
		copy.first = first;	
		copy.other = other;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";
		
		if(first >= 0)
		{
			attributes += " w:first=\"" + first + "\""; 
		}

		if(other >= 0)
		{
			attributes += " w:other=\"" + other + "\""; 
		}
		
		return "<w:paperSrc" + attributes + "/>";	
	}
}
