/*
 * Models one line chart series and serializes it as c:ser. Optional children stay null until set,
 * while shape properties and the data point and trendline lists always exist. toString() writes
 * idx, order, series text, shape properties, marker, data points, data labels, trendlines, error
 * bars, category axis, values and smooth in that order, skipping null children and unset numbers.
 * copy() copies each non-null child and each list item through its own copy().
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class LineChartSerie {

	/**
	 * The category axis is written through its own toString inside the series, after error bars
	 * and before values.
	 */
	private CategoryAxis categoryAxis;
	private DataLabels dataLabels;
	private List<DataPoint> dataPoints;
	private ErrorBars errorBars;
	/**
	 * Index and order both start at -1 and are independent; each is written only when 0 or
	 * greater.
	 */
	private int index;
	private Marker marker;
	private int order;
	private boolean smooth;
	private ChartShapeProperties shapeProperties;
	private SeriesText seriesText;
	private Values values;
	private List<Trendline> trendlines;

	public LineChartSerie() {
		dataPoints = new ArrayList<DataPoint>();
		index = -1;
		order = -1;
		// Shape properties always exist, so copy and toString call them without a null check,
		// unlike the optional children.
		shapeProperties = new ChartShapeProperties();
		trendlines = new ArrayList<Trendline>();
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }

	public LineChartSerie copy()
	{
		LineChartSerie copy = new LineChartSerie();
		
		if(categoryAxis != null)
		{
			copy.categoryAxis = categoryAxis.copy();
		}
		
		if(dataLabels != null)
		{
			copy.dataLabels = dataLabels.copy();
		}
				
		for(DataPoint dataPoint : dataPoints)
		{
			copy.dataPoints.add(dataPoint.copy());
		}
		
		if(errorBars != null)
		{
			copy.errorBars = errorBars.copy();
		}
		
		copy.index = index;
		
		if(marker != null)
		{
			copy.marker = marker.copy();
		}
		
		copy.order = order;
		copy.smooth = smooth;
		copy.shapeProperties = shapeProperties.copy();
		
		for(Trendline trendline : trendlines)
		{
			copy.trendlines.add(trendline.copy());
		}
		
		if(seriesText != null)
		{
			copy.seriesText = seriesText.copy();
		}
		
		if(values != null)
		{
			copy.values = values.copy();
		}
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "<c:ser>";

		// Example: index 2 and order -1 give a start of c:ser with c:idx val 2 and no c:order.
		if (index >= 0)
		{
			xml = "<c:ser><c:idx val=\"" + index + "\" />";
		}

		if (order >= 0)
		{
			xml = xml + "<c:order val=\"" + order + "\" />";
		}

		if (seriesText != null)
		{
			xml = xml + seriesText.toString();
		}

		String shapePropertiesString = shapeProperties.toString();
		if (ChartShapeProperties.isEmpty(shapePropertiesString) == false)
		{
			xml = xml + shapePropertiesString;
		}

		if (marker != null)
		{
			xml = xml + marker.toString();
		}

		for (int i = 0; i < dataPoints.size(); i++)
		{
			xml = xml + dataPoints.get(i).toString();
		}

		if (dataLabels != null)
		{
			xml = xml + dataLabels.toString();
		}

		for (int i = 0; i < trendlines.size(); i++)
		{
			xml = xml + trendlines.get(i).toString();
		}

		if (errorBars != null)
		{
			xml = xml + errorBars.toString();
		}

		if (categoryAxis != null)
		{
			xml = xml + categoryAxis.toString();
		}

		if (values != null)
		{
			xml = xml + values.toString();
		}

		// Smooth is written in every case, as 1 or 0.
		if (smooth)
		{
			xml = xml + "<c:smooth val=\"1\" />";
		}
		else
		{
			xml = xml + "<c:smooth val=\"0\" />";
		}

		xml = xml + "</c:ser>";

		return xml;
	}

}
