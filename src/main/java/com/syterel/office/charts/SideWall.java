/*
 * Holds a thickness, shape properties and optional picture options, rendered in that order as a
 * c:sideWall element; copy returns an independent instance.
 */
package com.syterel.office.charts;

public class SideWall 
{
	/**
	 * -1 means unset; toString writes c:thickness only for 0 or more, so a thickness of 0 is still
	 * written.
	 */
	private int thickness = -1;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private PictureOptions pictureOptions;
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public SideWall copy()
	{
		SideWall sideWall = new SideWall();
		
		if(pictureOptions != null)
		{
			sideWall.pictureOptions = pictureOptions.copy();
		}
		
		sideWall.shapeProperties = shapeProperties.copy();
		sideWall.thickness = thickness;
		
		return sideWall;
	}
	
	public String toString() 
	{
		String str = "<c:sideWall>";
		
		if (thickness >= 0)
		{
			str = "<c:sideWall>" + "<c:thickness val=\"" + thickness + "\" />";
		}
		
		String shapeProperiesString = shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapeProperiesString))
		{
			str += shapeProperiesString;
		}
		
		if(pictureOptions != null)
		{
			str += pictureOptions.toString();
		}
		
		str += "</c:sideWall>";

		return str;
	}
}
