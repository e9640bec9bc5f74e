package com.syterel.office.charts;

/**
 * Holds a series marker's style, size and shape properties and serializes them as c:marker. copy()
 * duplicates style and size and copies the shape properties.
 */
public class Marker  {

	private int size;
	private ChartShapeProperties shapeProperties;	
	private MarkerStyle style;

	public Marker() {
		// -1 marks an unset size.
		size = -1;
		shapeProperties = new ChartShapeProperties();
		style = MarkerStyle.NONE;
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }

	public Marker copy()
	{
		Marker copy = new Marker();
		
		copy.size = size;
		copy.shapeProperties = shapeProperties.copy();
		copy.style = style;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		// c:symbol is written every time, even when the style is NONE; its text comes from
		// ChartsEnumUtil.
		String xml = "<c:marker><c:symbol val=\"" + ChartsEnumUtil.toMarkerStyleString(style) + "\" />";

		// Only sizes of 2 or more are written: size 5 gives c:size val 5, while 1, 0 and -1 leave
		// c:size out.
		if (size > 1)
		{
			xml = xml + "<c:size val=\"" + size + "\" />";
		}

		String shapePropertiesString = shapeProperties.toString();
		if (ChartShapeProperties.isEmpty(shapePropertiesString) == false)
		{
			xml = xml + shapePropertiesString;
		}

		xml = xml + "</c:marker>";

		return xml;
	}

}
