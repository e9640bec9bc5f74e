/*
 * Holds formatting for one data point of a series and writes it as a c:dPt fragment. The value -1
 * in index and explosion marks them as unset, and toString() skips them. copy() deep-copies the
 * marker, picture options and shape properties, keeping null for the first two when they are
 * absent.
 */
package com.syterel.office.charts;

public class DataPoint 
{
	private boolean enabled;
	/**
	 * -1 means unset; any value of 0 or more, including 0, is written as c:explosion.
	 */
	private int     explosion = -1;
	private int     index = -1;
	private boolean invertIfNegative;
	private Marker  marker;
	private PictureOptions pictureOptions;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();	

	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		return copy();
	}

	public DataPoint copy() 
	{
		DataPoint copy = new DataPoint();
		
		copy.enabled = enabled;
		copy.explosion = explosion;
		copy.index = index;
		copy.invertIfNegative = invertIfNegative;
		
		if (marker != null)
		{
			copy.marker = marker.copy();
		}
		
		if (pictureOptions != null)
		{
			copy.pictureOptions = pictureOptions.copy();
		}
		
		copy.shapeProperties = shapeProperties.copy();
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:dPt>";
		
		// Example: index 3 gives "<c:dPt><c:idx val="3" />". Assigning rather than appending is
		// harmless because nothing has been appended yet.
		if (index >= 0)
		{
			elementName = "<c:dPt><c:idx val=\"" + index + "\" />";
		}
				
		if (invertIfNegative)
		{
			elementName = elementName + "<c:invertIfNegative val=\"1\" />";
		}
		
		if (marker != null)
		{
			elementName = elementName + marker.toString();
		}
		
		if (explosion >= 0)
		{
			elementName = elementName + "<c:explosion val=\"" + explosion + "\" />";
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
		
		elementName += "</c:dPt>";
		
		return elementName;		
	}
}
