/*
 * Holds the line formatting of high-low lines and writes it as a c:hiLowLines fragment. The
 * element is always produced, and shape properties appear inside only when not empty.
 */
package com.syterel.office.charts;

public class HiLowLines 
{
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();	

	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		return copy();
	}

	public HiLowLines copy() 
	{
		HiLowLines copy = new HiLowLines();
		copy.shapeProperties = shapeProperties.copy();
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:hiLowLines>";
		
		String shapeProperties = this.shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapeProperties))
		{
			elementName = elementName + shapeProperties;
		}
		
		elementName += "</c:hiLowLines>";
		
		return elementName;		
	}
}
