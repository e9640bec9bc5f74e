/*
 * Wraps an optional color choice as a highlight color, deep-copying it and writing it inside an
 * a:highlight element.
 */
package com.syterel.office.drawing;

public class HighlightColor extends Color
{	
	/**
	 * copy narrows its return type to HighlightColor, so callers need no cast.
	 */
	@Override
	public HighlightColor copy() 
	{
		return copyHighlightColor();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyHighlightColor();
	}

	public HighlightColor copyHighlightColor() 
	{
		HighlightColor highlightColor = new HighlightColor();
		
		if (colorChoice != null) 
		{
			highlightColor.colorChoice = colorChoice.copy();
		}
		
		return highlightColor;
	}
	
	@Override
	public String toString() 
	{
		String xml = "";
		
		if (colorChoice != null) 
		{
			xml = "<a:highlight>" + colorChoice.toString();
		}
		else 
		{
			xml = "<a:highlight>";
		}
		
		// The closing tag is added on both branches, so an unset color writes an empty element.
		xml += "</a:highlight>";
		
		return xml;
	}
}
