/*
 * Wraps one ChartShapeProperties inside a c:serLines element; copy duplicates it, and toString
 * leaves the element empty when ChartShapeProperties.isEmpty accepts the rendered string.
 */
package com.syterel.office.charts;

public class SeriesLines 
{
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public SeriesLines copy()
	{
		SeriesLines seriesLines = new SeriesLines();
		
		seriesLines.shapeProperties = shapeProperties.copy();
		
		return seriesLines;
	}
	
	public String toString() 
	{
		String str = "<c:serLines>";
		
		String shapePropertiesString = shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapePropertiesString))
		{
			str = "<c:serLines>" + shapePropertiesString;
		}

		str += "</c:serLines>";

		return str;
	}
}
