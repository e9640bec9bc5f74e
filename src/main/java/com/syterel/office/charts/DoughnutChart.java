/*
 * Represents a doughnut chart group and writes it as a c:doughnutChart fragment containing its
 * series, data labels, axis ids, first slice angle and hole size. copy() deep-copies each series
 * and the data labels, and copyAsChart() and clone() return that copy. Integer settings use -1 as
 * unset, and toString() writes them only inside their accepted ranges.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class DoughnutChart extends Chart
{
	private BarDirection barDirection = BarDirection.NONE;
	private BarGrouping  grouping = BarGrouping.NONE;
	/**
	 * Series are held as BarChartSerie and each is written in list order after varyColors.
	 */
	private List<BarChartSerie> series = new ArrayList<BarChartSerie>();
	private DataLabels dataLabels;	
	private boolean    varyColors;
	/**
	 * -1 means unset; only 0 through 360 inclusive are written, so 360 appears and 361 is dropped.
	 */
	private int        firstSliceAngle = -1;
	/**
	 * Only 10 through 90 inclusive are written. For example, 50 appears as c:holeSize, while 5 or
	 * 95 are dropped without error.
	 */
	private int        holeSize = -1;
	private long       axisId = -1;
	/**
	 * Each axis id above -1 is written as its own c:axId element, axisId first.
	 */
	private long       secondAxisId = -1;
	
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
	
	public DoughnutChart copy() 
	{
		DoughnutChart copy = new DoughnutChart();
		
		copy.barDirection = barDirection;
		copy.grouping = grouping;
		
		if (dataLabels != null)
		{
			copy.dataLabels = dataLabels.copy();
		}
		
		copy.axisId = axisId;
		copy.secondAxisId = secondAxisId;
		
		for (BarChartSerie serie: series)
		{
			copy.series.add(serie.copy());
		}
		
		copy.varyColors = varyColors;
		copy.firstSliceAngle = firstSliceAngle;
		copy.holeSize = holeSize;
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:doughnutChart>";
		
		if (barDirection != BarDirection.NONE)
		{
			elementName = "<c:doughnutChart><c:barDir val=\"" + ChartsEnumUtil.toBarDirectionString(barDirection) + "\" />";
		}
		
		if (grouping != BarGrouping.NONE)
		{
			elementName = elementName + "<c:grouping val=\"" + ChartsEnumUtil.toBarGroupingString(grouping) + "\" />";
		}
		
		// varyColors is always written, as val="0" when false.
		if (varyColors)
		{
			elementName = elementName + "<c:varyColors val=\"1\" />";
		}
		else
		{
			elementName = elementName + "<c:varyColors val=\"0\" />";
		}
		
		for (int i = 0; i < series.size(); i++)
		{
			elementName += series.get(i).toString();
		}
		
		if (dataLabels != null)
		{
			elementName += dataLabels.toString();
		}
	
		if (axisId > -1)
		{
			elementName = elementName + "<c:axId val=\"" + axisId + "\" />";	
		}
		
		if (secondAxisId > -1)
		{
			elementName = elementName + "<c:axId val=\"" + secondAxisId + "\" />";	
		}
		
		if (firstSliceAngle >= 0 && firstSliceAngle < 361)
		{
			elementName += "<c:firstSliceAng val=\"" + firstSliceAngle + "\"/>";
		}
		
		if (holeSize > 9 && holeSize < 91)
		{
			elementName += "<c:holeSize val=\"" + holeSize + "\"/>";
		}
		
		elementName += "</c:doughnutChart>";
		
		return elementName;		
	}
}
