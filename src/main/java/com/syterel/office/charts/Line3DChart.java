/*
 * Models a 3D line chart and serializes it as c:line3DChart. Axis ids and gap depth start at -1
 * and grouping at NONE, and toString() omits any of these still at that value, while varyColors is
 * written either way. Children are written in a fixed order: grouping, varyColors, series, data
 * labels, drop lines, gap depth, then up to three axis ids. copy() and copyAsChart() both return a
 * new instance whose nested objects are copied through their own copy().
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents 3D line chart.
 */
public class Line3DChart extends Chart {

	/**
	 * Up to three axis ids; toString writes each one as c:axId only when it is 0 or greater, in
	 * field order.
	 */
	private long axisId1;
	private long axisId2;
	private long axisId3;
	private DataLabels dataLabels;
	private DropLines dropLines;
	/**
	 * -1 means unset; c:gapDepth is written only for values of 0 or more.
	 */
	private int gapDepth;
	private Grouping grouping;
	private List<LineChartSerie> series;
	private boolean varyColors;

	/**
	 * Creates new instance of Line3DChart.
	 */
	public Line3DChart() {
		axisId1 = -1;
		axisId2 = -1;
		axisId3 = -1;
		gapDepth = -1;
		grouping = Grouping.NONE;
		series = new ArrayList<LineChartSerie>();
	}

    /**
     * Returns a Chart representation of the current Line3DChart instance.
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
    
    public Line3DChart copy()
	{
		Line3DChart copy = new Line3DChart();

		copy.axisId1 = axisId1;
		copy.axisId2 = axisId2;
		copy.axisId3 = axisId3;
		
		if(dataLabels != null)
		{
			copy.dataLabels = dataLabels.copy();
		}
		
		if(dropLines != null)
		{
			copy.dropLines = dropLines.copy();
		}
		
		copy.gapDepth = gapDepth;
		copy.grouping = grouping;
		
		for(LineChartSerie serie : series)
		{
			copy.series.add(serie.copy());
		}
				
		copy.varyColors = varyColors;
		
		return copy;
	}

	@Override
	public String toString()
	{
		String xml = "<c:line3DChart>";

		// A set grouping replaces the start string so c:grouping is the first child.
		if (grouping != Grouping.NONE)
		{
			xml = "<c:line3DChart><c:grouping val=\"" + ChartsEnumUtil.toGroupingString(grouping) + "\" />";
		}

		if (varyColors)
		{
			xml = xml + "<c:varyColors val=\"1\" />";
		}
		else
		{
			xml = xml + "<c:varyColors val=\"0\" />";
		}

		// Series are written in list order, each through its own toString.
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

		if (gapDepth >= 0)
		{
			xml = xml + "<c:gapDepth val=\"" + gapDepth + "\" />";
		}

		// Example: axisId1 = 10, axisId2 = 20, axisId3 = -1 gives two c:axId elements, 10 then 20.
		if (axisId1 > -1)
		{
			xml = xml + "<c:axId val=\"" + axisId1 + "\" />";
		}

		if (axisId2 > -1)
		{
			xml = xml + "<c:axId val=\"" + axisId2 + "\" />";
		}

		if (axisId3 > -1)
		{
			xml = xml + "<c:axId val=\"" + axisId3 + "\" />";
		}

		xml = xml + "</c:line3DChart>";

		return xml;
	}
}
