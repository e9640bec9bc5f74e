/*
 * Describes the top edge border of a table style cell, deep-copying its inherited outline and line
 * reference and writing them, outline first, inside an a:top element.
 */
package com.syterel.office.drawing.tableStyles;

public class TopBorder extends Border
{
	
	@Override
	public TopBorder copy()
	{
		return copy80();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy80();
	}
	
	/**
	 * Both copy and clone route here; non-null parts are duplicated, and null ones stay null.
	 */
	public TopBorder copy80() 
    {
		TopBorder topBorder = new TopBorder();
		
		if (this.outline != null)
		{
			topBorder.outline = this.outline.copy();
		}
		
		if (this.lineReference != null)
		{
			topBorder.lineReference = this.lineReference.copy();
		}
			
		return topBorder;
	}
	
	@Override
	public String toString()
	{
		String xml = "<a:top>";
		
		if (outline != null)
		{
			xml = xml + outline.toString();
		}
		
		if (lineReference != null)
		{
			xml = xml + lineReference.toString();
		}
		
		return xml + "</a:top>";
	}
}
