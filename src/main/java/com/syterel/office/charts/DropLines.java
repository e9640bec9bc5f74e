/*
 * Holds the line formatting of chart drop lines and writes it as a c:dropLines fragment. The
 * element is always produced, and shape properties inside it appear only when not empty; copy()
 * deep-copies them.
 */
package com.syterel.office.charts;

public class DropLines 
{
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();

	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		return copy();
	}

	public DropLines copy() 
	{
		DropLines copy = new DropLines();
		
		copy.shapeProperties = shapeProperties.copy();
				
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:dropLines>";
		
		String shapeProperties = this.shapeProperties.toString();
		
		// With nothing set, the result is just the empty open-and-close tag pair.
		if (!ChartShapeProperties.isEmpty(shapeProperties))
		{
			elementName = elementName + shapeProperties;
		}
				
		elementName += "</c:dropLines>";
		
		return elementName;		
	}
}
