/*
 * Models a 2D line chart and serializes it as c:lineChart. Axis ids start at -1 and grouping at
 * NONE; optional children stay null until set and are skipped by both copy() and toString() while
 * null. toString() writes grouping, varyColors, series, data labels, drop lines, hi-low lines,
 * up-down bars, marker, smooth and axis ids in that order. copy() copies each non-null child and
 * each series, and copyAsChart() returns the same copy typed as Chart.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the line chart.
 */
public class LineChart extends Chart {

	private long axisId1;
	private long axisId2;
	private DataLabels dataLabels;
	private DropLines dropLines;
	private Grouping grouping;
	private HiLowLines hiLowLines;
	/**
	 * The marker flag is written only when true, whereas smooth and varyColors are written as 1 or
	 * 0 either way.
	 */
	private boolean marker;
	private List<LineChartSerie> series;
	private boolean smooth;
	private UpDownBars upDownBars;
	private boolean varyColors;

	/**
	 * Creates new instance of LineChart.
	 */
	public LineChart() {
		// -1 means unset; an axis id below 0 is not written.
		axisId1 = -1;
		axisId2 = -1;
		grouping = Grouping.NONE;
		series = new ArrayList<LineChartSerie>();
	}

    /**
     * Returns a Chart representation of the current LineChart instance.
     * 
     * @return A Chart object.
     */
    @Override
	public Chart copyAsChart() 
    {
        return copy();
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }
    
    public LineChart copy()
	{
		LineChart copy = new LineChart();

		copy.axisId1 = axisId1;
		copy.axisId2 = axisId2;

		if (dataLabels != null)
		{
			copy.dataLabels = dataLabels.copy();
		}

		if (dropLines != null)
		{
			copy.dropLines = dropLines.copy();
		}

		copy.grouping = grouping;
		
		if (hiLowLines != null)
		{
			copy.hiLowLines = hiLowLines.copy();
		}

		copy.marker = marker;
		
		// Each series is copied, so changing a series of the copy does not change this chart.
		for(LineChartSerie serie : series)
		{
			copy.series.add(serie.copy());
		}
		
		copy.smooth = smooth;
		
		if (upDownBars != null)
		{
			copy.upDownBars = upDownBars.copy();
		}

		copy.varyColors = varyColors;
		
		return copy;
	}

	@Override
	public String toString()
	{	
		String xml = "<c:lineChart>";

		// A set grouping replaces the start string so c:grouping comes first.
		if (grouping != Grouping.NONE)
		{
			xml = "<c:lineChart><c:grouping val=\"" + ChartsEnumUtil.toGroupingString(grouping) + "\" />";
		}

		if (varyColors)
		{
			xml = xml + "<c:varyColors val=\"1\" />";
		}
		else
		{
			xml = xml + "<c:varyColors val=\"0\" />";
		}

		for (int i = 0; i < series.size(); i++)
		{
			xml = xml + series.get(i).toString();
		}

		if (dataLabels != null)
		{
			xml = xml + dataLabels.toString();
		}

		if (dropLines != null)
		{
			xml = xml + dropLines.toString();
		}

		if (hiLowLines != null)
		{
			xml = xml + hiLowLines.toString();
		}

		if (upDownBars != null)
		{
			xml = xml + upDownBars.toString();
		}

		if(marker)
		{
			xml = xml + "<c:marker val=\"1\" />";
		}
		
		if(smooth)
		{
			xml = xml + "<c:smooth val=\"1\" />";
		}
		else
		{
			xml = xml + "<c:smooth val=\"0\" />";
		}
		
		// Example: axisId1 = 5 and axisId2 = -1 gives a single c:axId with val 5.
		if (axisId1 > -1)
		{
			xml = xml + "<c:axId val=\"" + axisId1 + "\" />";
		}

		if (axisId2 > -1)
		{
			xml = xml + "<c:axId val=\"" + axisId2 + "\" />";
		}

		xml = xml + "</c:lineChart>";

		return xml;
	}

}
