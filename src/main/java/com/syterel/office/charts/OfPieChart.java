/*
 * Models pie-of-pie and bar-of-pie charts and serializes them as c:ofPieChart. Gap width and
 * second pie size start at -1, split position at -2147483648, and type and split type at NONE;
 * toString() omits each one still at that value. Custom split points are grouped inside a single
 * c:custSplit element only when the list is non-empty. copy() copies both lists item by item and
 * the data labels and series lines when non-null.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the pie of pie chart and the bar of pie chart.
 */
public class OfPieChart extends Chart {

	/**
	 * Points for the second pie, written as children of one c:custSplit element.
	 */
	private List<SecondPiePoint> customSplits;
	private DataLabels dataLabels;
	private int gapWidth;
	private OfPieType ofPieType;
	private int secondPieSize;
	private List<PieChartSerie> series;
	private SeriesLines seriesLines;
	private double splitPosition;
	private SplitType splitType;
	private boolean varyColors;

	/**
	 * Creates new instance of OfPieChart.
	 */
	public OfPieChart() {
		customSplits = new ArrayList<SecondPiePoint>();
		gapWidth = -1;
		ofPieType = OfPieType.NONE;
		secondPieSize = -1;
		series = new ArrayList<PieChartSerie>();
		// -2147483648 marks an unset split position; only larger values are written, through
		// Double.toString.
		splitPosition = -2147483648;
		splitType = SplitType.NONE;
	}

    /**
     * Returns a Chart representation of the current OfPieChart instance.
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
    
    public OfPieChart copy()
	{
		OfPieChart copy = new OfPieChart();

		for(SecondPiePoint secondPiePoint : customSplits)
		{
			copy.customSplits.add(secondPiePoint.copy());
		}
		
		if(dataLabels != null)
		{
			copy.dataLabels = dataLabels.copy();
		}
				
		copy.gapWidth = gapWidth;
		copy.ofPieType = ofPieType;
		copy.secondPieSize = secondPieSize;
		
		for(PieChartSerie serie : series)
		{
			copy.series.add(serie.copy());
		}
		
		if(seriesLines != null)
		{
			copy.seriesLines = seriesLines.copy();
		}
		
		copy.splitPosition = splitPosition;
		copy.splitType = splitType;
		copy.varyColors = varyColors;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "<c:ofPieChart>";

		// The type is appended after the start tag, so it still comes first, just as the other
		// charts do by replacing the start string.
		if (ofPieType != OfPieType.NONE)
		{
			xml = xml + "<c:ofPieType val=\"" + ChartsEnumUtil.toOfPieTypeString(ofPieType) + "\" />";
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

		if (gapWidth >= 0)
		{
			xml = xml + "<c:gapWidth val=\"" + gapWidth + "\" />";
		}

		if (splitType != SplitType.NONE)
		{
			xml = xml + "<c:splitType val=\"" + ChartsEnumUtil.toSplitTypeString(splitType) + "\" />";
		}

		if (splitPosition > -2147483648)
		{
			xml = xml + "<c:splitPos val=\"" + Double.toString(splitPosition) + "\" />";
		}

		// An empty list writes no c:custSplit at all; two points give one c:custSplit holding
		// both.
		if (customSplits.size() > 0)
		{
			xml = xml + "<c:custSplit>";

			for (int i = 0; i < customSplits.size(); i++)
			{
				xml = xml + customSplits.get(i).toString();
			}

			xml = xml + "</c:custSplit>";
		}

		// A second pie size of 0 is written, since the test is 0 or greater.
		if (secondPieSize >= 0)
		{
			xml = xml + "<c:secondPieSize val=\"" + secondPieSize + "\" />";
		}

		if (seriesLines != null)
		{
			xml = xml + seriesLines.toString();
		}

		xml = xml + "</c:ofPieChart>";

		return xml;
	}

}
