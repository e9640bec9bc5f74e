/*
 * Holds the shape properties of minor gridlines and serializes them as c:minorGridlines. copy()
 * copies the shape properties, and clone() returns that copy.
 */
package com.syterel.office.charts;

/**
 * Represents the properties and formatting of minor gridlines.
 */
public class MinorGridlines  {

	private ChartShapeProperties shapeProperties;

	/**
	 * Creates new instance of MinorGridlines.
	 */
	public MinorGridlines() {
		shapeProperties = new ChartShapeProperties();
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }

	public MinorGridlines copy()
	{
		MinorGridlines copy = new MinorGridlines();
		
		copy.shapeProperties = shapeProperties.copy();
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "<c:minorGridlines>";

		// When the shape properties render as empty, the element is still written, with no
		// children.
		String shapePropertiesString = shapeProperties.toString();
		if (ChartShapeProperties.isEmpty(shapePropertiesString) == false)
		{
			xml = xml + shapePropertiesString;
		}

		xml = xml + "</c:minorGridlines>";

		return xml;
	}

}
