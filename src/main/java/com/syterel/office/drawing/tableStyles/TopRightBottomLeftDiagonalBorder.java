/*
 * Describes the diagonal border running from the top-right to the bottom-left corner of a table
 * style cell. It deep-copies its inherited outline and line reference and writes them, outline
 * first, inside an a:tr2bl element.
 */
package com.syterel.office.drawing.tableStyles;

public class TopRightBottomLeftDiagonalBorder extends Border 
{
	
	@Override
	public TopRightBottomLeftDiagonalBorder copy()
	{
		return copy82();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy82();
	}
	
	/**
	 * Both copy and clone delegate here; non-null parts are duplicated, and null ones stay null.
	 */
	public TopRightBottomLeftDiagonalBorder copy82() 
    {
		TopRightBottomLeftDiagonalBorder topRightToBottomLeftDiagonalBorder = new TopRightBottomLeftDiagonalBorder();
		
		if (this.outline != null)
		{
			topRightToBottomLeftDiagonalBorder.outline = this.outline.copy();
		}
		
		if (this.lineReference != null)
		{
			topRightToBottomLeftDiagonalBorder.lineReference = this.lineReference.copy();
		}
			
		return topRightToBottomLeftDiagonalBorder;
	}
	
	@Override
	public String toString()
	{
		String xml = "<a:tr2bl>";
		
		if (outline != null)
		{
			xml = xml + outline.toString();
		}
		
		if (lineReference != null)
		{
			xml = xml + lineReference.toString();
		}
		
		return xml + "</a:tr2bl>";
	}
}
