/*
 * Holds the shape properties of major gridlines and serializes them as c:majorGridlines. copy()
 * copies the shape properties, and clone() returns that copy.
 */
package com.syterel.office.charts;

/**
 * Represents the properties and formatting of major gridlines.
 */
public class MajorGridlines  {

	private ChartShapeProperties shapeProperties;

	/**
	 * Creates new instance of MajorGridlines.
	 */
	public MajorGridlines() {
		shapeProperties = new ChartShapeProperties();
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }

	public MajorGridlines copy()
	{
		MajorGridlines copy = new MajorGridlines();
		
		copy.shapeProperties = shapeProperties.copy();
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "<c:majorGridlines>";

		// When the shape properties render as empty, the element is still written, with no
		// children.
		String shapePropertiesString = shapeProperties.toString();
		if (ChartShapeProperties.isEmpty(shapePropertiesString) == false)
		{
			xml = xml + shapePropertiesString;
		}

		xml = xml + "</c:majorGridlines>";

		return xml;
	}

}
