/*
 * Describes the diagonal border running from the top-left to the bottom-right corner of a table
 * style cell. It deep-copies its inherited outline and line reference and writes them, outline
 * first, inside an a:tl2br element.
 */
package com.syterel.office.drawing.tableStyles;

public class TopLeftBottomRightDiagonalBorder extends Border 
{
	
	@Override
	public TopLeftBottomRightDiagonalBorder copy()
	{
		return copy81();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy81();
	}
	
	/**
	 * Both copy and clone delegate here; non-null parts are duplicated, and null ones stay null.
	 */
	public TopLeftBottomRightDiagonalBorder copy81() 
    {
		TopLeftBottomRightDiagonalBorder topLeftToBottomRightDiagonalBorder = new TopLeftBottomRightDiagonalBorder();
		
		if (this.outline != null)
		{
			topLeftToBottomRightDiagonalBorder.outline = this.outline.copy();
		}
		
		if (this.lineReference != null)
		{
			topLeftToBottomRightDiagonalBorder.lineReference = this.lineReference.copy();
		}
			
		return topLeftToBottomRightDiagonalBorder;
	}

	@Override
	public String toString()
	{
		String xml = "<a:tl2br>";
		
		if (outline != null)
		{
			xml = xml + outline.toString();
		}
		
		if (lineReference != null)
		{
			xml = xml + lineReference.toString();
		}
		
		return xml + "</a:tl2br>";
	}
}
