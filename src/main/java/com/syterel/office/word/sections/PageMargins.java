/*
 * Holds a section's page margins and writes them as a self-closing w:pgMar element; copy copies
 * every field and clone returns it.
 */
package com.syterel.office.word.sections;

public class PageMargins
{	
	/**
	 * top and bottom use Integer.MIN_VALUE as unset so negative values can be written: top = -720
	 * gives w:top="-720". The other margins use -1 and are written only when zero or more, so left
	 * = -720 is dropped.
	 */
	private int bottom = Integer.MIN_VALUE;
	private int footer = -1;	
	private int gutter = -1;	
	private int header = -1;	
	private int left = -1;	
	private int right = -1;	
	private int top = Integer.MIN_VALUE;	
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public PageMargins copy()
	{
		PageMargins copy = new PageMargins();	
		
		copy.bottom = bottom;
		copy.footer = footer;
		copy.gutter = gutter;
		copy.header = header;
		copy.left = left;
		copy.right = right;
		copy.top = top;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";
		
		if(bottom > Integer.MIN_VALUE)
		{
			attributes += " w:bottom=\"" + bottom + "\""; 
		}
		
		if(footer >= 0)
		{
			attributes += " w:footer=\"" + footer + "\""; 
		}
		
		if(gutter >= 0)
		{
			attributes += " w:gutter=\"" + gutter + "\""; 
		}
		
		if(header >= 0)
		{
			attributes += " w:header=\"" + header + "\""; 
		}
		
		if(left >= 0)
		{
			attributes += " w:left=\"" + left + "\""; 
		}
		
		if(right >= 0)
		{
			attributes += " w:right=\"" + right + "\""; 
		}
		
		if(top > Integer.MIN_VALUE)
		{
			attributes += " w:top=\"" + top + "\""; 
		}
		
		return "<w:pgMar" + attributes + "/>";	
	}
}
