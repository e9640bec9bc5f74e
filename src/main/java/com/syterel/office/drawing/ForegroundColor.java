/*
 * Deep-copies an optional color choice and writes it as an a:fgClr element, with the serialized
 * choice inside when one is set.
 */
package com.syterel.office.drawing;

public class ForegroundColor extends Color
{	
	@Override
	public Color copy() 
	{
		return copyForegroundColor();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyForegroundColor();
	}

	public ForegroundColor copyForegroundColor() 
	{
		ForegroundColor foregroundColor = new ForegroundColor();
		
		if (colorChoice != null) 
		{
			foregroundColor.colorChoice = colorChoice.copy();
		}
		
		return foregroundColor;
	}
	
	@Override
	public String toString() 
	{
		String xml = "";
		
		if (colorChoice != null) 
		{
			xml = "<a:fgClr>" + colorChoice.toString();
		}
		else 
		{
			xml = "<a:fgClr>";
		}
		
		// The closing tag is added on both branches, so a color with no choice still yields an
		// empty a:fgClr element.
		xml += "</a:fgClr>";
		
		return xml;
	}
}
