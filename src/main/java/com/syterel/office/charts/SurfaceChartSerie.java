/*
 * Holds one surface-chart series and renders it as c:ser: index and order when 0 or more, then
 * text, non-empty shape properties, the category axis part and the values. copy builds an
 * independent instance, copying each nested part that is present.
 */
package com.syterel.office.charts;

public class SurfaceChartSerie 
{
	/**
	 * -1 means unset; 0 is written.
	 */
	private int index = -1;
	private int order = -1;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private SeriesText text;
	private Values values;
	private CategoryAxis categoryAxis;
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public SurfaceChartSerie copy()
	{
		SurfaceChartSerie stockSerie = new SurfaceChartSerie();
		
		if(categoryAxis != null)
		{
			stockSerie.categoryAxis = categoryAxis.copy();
		}

		stockSerie.index = index;
		stockSerie.order = order;
		stockSerie.shapeProperties = shapeProperties.copy();
		
		if(text != null)
		{
			stockSerie.text = text.copy();
		}
		
		if(values != null)
		{
			stockSerie.values = values.copy();
		}
		
		return stockSerie;
	}
	
	public String toString() 
	{
		String str = "<c:ser>";
		
		if (index >= 0)
		{
			str = "<c:ser>" + "<c:idx val=\"" + index + "\" />";
		}
		
		if (order >= 0)
		{
			str += "<c:order val=\"" + order + "\" />";
		}
		
		if (text != null)
		{
			str += text.toString();
		}
		
		String shapePropertiesString = shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapePropertiesString))
		{
			str += shapePropertiesString;
		}
		
		// The categoryAxis field is rendered through its own toString, after shape properties and
		// before values.
		if(categoryAxis != null)
		{
			str += categoryAxis.toString();
		}
		
		if(values != null)
		{
			str += values.toString();
		}

		str += "</c:ser>";

		return str;
	}
}
