/*
 * Describes the floor of a 3-D chart and writes it as a c:floor fragment. thickness uses -1 as
 * unset, and any value of 0 or more is written. copy() deep-copies the optional picture options
 * and the always-present shape properties.
 */
package com.syterel.office.charts;

public class Floor 
{
	private PictureOptions pictureOptions;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();	
	private int thickness = -1;

	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		return copy();
	}

	public Floor copy() 
	{
		Floor copy = new Floor();
		
		if (pictureOptions != null)
		{
			copy.pictureOptions = pictureOptions.copy();
		}
			
		copy.shapeProperties = shapeProperties.copy();
		copy.thickness = thickness;
	
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:floor>";
		
		// Example: thickness 0 gives "<c:floor><c:thickness val="0" />". Only negative values omit
		// the element.
		if (thickness >= 0)
		{
			elementName = "<c:floor><c:thickness val=\"" + thickness + "\" />";
		}
		
		String shapeProperties = this.shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapeProperties))
		{
			elementName = elementName + shapeProperties;
		}
		
		if (pictureOptions != null)
		{
			elementName = elementName + pictureOptions.toString();
		}
		
		elementName += "</c:floor>";
		
		return elementName;		
	}
}
