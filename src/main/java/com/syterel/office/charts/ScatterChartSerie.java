/*
 * Holds one scatter-chart series and renders it as a c:ser XML fragment. copy builds an
 * independent instance by copying each nested part through its own copy method, and toString joins
 * the parts in a fixed element order. Optional parts stay null, or -1 for index and order, until
 * set and are then left out, while the smoothing flag is always written.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class ScatterChartSerie 
{
	private DataLabels dataLabels;
	private ErrorBars xErrorBars;
	private ErrorBars yErrorBars;
	private Marker marker;
	private boolean smooth;
	private SeriesText text;
	private XValues xValues;
	private YValues yValues;
	
	private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
	private List<Trendline> trendlines = new ArrayList<Trendline>();
	
	/**
	 * -1 means unset; toString writes c:idx and c:order only for 0 or more, so an index of 0 is
	 * still written.
	 */
	private int index = -1;
	private int order = -1;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	/**
	 * Nullable parts are copied only when present, so an unset part stays null in the copy; list
	 * entries are copied one by one into the new lists, keeping their order.
	 */
	public ScatterChartSerie copy()
	{
		ScatterChartSerie scatterChartSerie = new ScatterChartSerie();
		
		if(dataLabels != null)
		{
			scatterChartSerie.dataLabels = dataLabels.copy();
		}
		
		for(DataPoint dataPoint : dataPoints)
		{
			scatterChartSerie.dataPoints.add(dataPoint.copy());
		}
		
		if(xErrorBars != null)
		{
			scatterChartSerie.xErrorBars = xErrorBars.copy();
		}
		
		if(yErrorBars != null)
		{
			scatterChartSerie.yErrorBars = yErrorBars.copy();
		}
		
		scatterChartSerie.index = index;
		
		if(marker != null)
		{
			scatterChartSerie.marker = marker.copy();
		}
		
		scatterChartSerie.order = order;
		
		scatterChartSerie.smooth = smooth;
		
		scatterChartSerie.shapeProperties = shapeProperties.copy();
		
		for(Trendline trendline : trendlines)
		{
			scatterChartSerie.trendlines.add(trendline.copy());
		}
		
		if(text != null)
		{
			scatterChartSerie.text = text.copy();
		}
		
		if(xValues != null)
		{
			scatterChartSerie.xValues = xValues.copy();
		}
		
		if(yValues != null)
		{
			scatterChartSerie.yValues = yValues.copy();
		}
		
		return scatterChartSerie;
	}
	
	public String toString() 
	{
		// Parts are appended as index, order, text, shape properties, marker, data points, data
		// labels, trendlines, x then y error bars, x then y values, smooth; moving an append
		// changes the element order.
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
		
		String shapeProperiesString = shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapeProperiesString))
		{
			str += shapeProperiesString;
		}
		
		if (marker != null)
		{
			str += marker.toString();
		}
		
		for (int i = 0; i < dataPoints.size(); i++)
		{
			str += dataPoints.get(i).toString();
		}
		
		if (dataLabels != null)
		{
			str += dataLabels.toString();
		}
		
		for (int i = 0; i < trendlines.size(); i++)
		{
			str += trendlines.get(i).toString();
		}
		
		if (xErrorBars != null)
		{
			str += xErrorBars.toString();
		}
		
		if (yErrorBars != null)
		{
			str += yErrorBars.toString();
		}
		
		if (xValues != null)
		{
			str += xValues.toString();
		}
		
		if (yValues != null)
		{
			str += yValues.toString();
		}	
		
		// Smoothing is written in both states, as val 1 or val 0.
		if(smooth)
		{
			str += "<c:smooth val=\"1\" />";
		}
		else
		{
			str += "<c:smooth val=\"0\" />";
		}
		
		str += "</c:ser>";

		return str;
	}
}
