/*
 * Holds the line formatting of data-label leader lines and writes it as a c:leaderLines fragment.
 * The element is always produced, with shape properties inside only when not empty; copy()
 * deep-copies them.
 */
package com.syterel.office.charts;

public class LeaderLines 
{		
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		return copy();
	}

	public LeaderLines copy() 
	{
		LeaderLines copy = new LeaderLines();
					
		copy.shapeProperties = shapeProperties.copy();
	
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:leaderLines>";
				
		String shapeProperties = this.shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapeProperties))
		{
			elementName = elementName + shapeProperties;
		}
		
		elementName += "</c:leaderLines>";
	
		return elementName;		
	}
}
