/*
 * Groups line-chart series with optional data labels, drop lines, high-low lines and up-down bars
 * into a c:stockChart element with up to two axis ids. As a Chart subclass it returns its deep
 * copy through copyAsChart, so code that works with the base type can duplicate it. toString
 * appends the series first, then the optional parts, then the axis ids.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class StockChart extends Chart
{
	private List<LineChartSerie> series = new ArrayList<LineChartSerie>();
	/**
	 * Axis ids default to -1 and are written only when greater, so each id of 0 or more yields one
	 * c:axId.
	 */
	private long firstAxisId = -1;
	private long secondAxisId = -1;
	
	private DataLabels dataLabels;
	private DropLines dropLines;
	private HiLowLines hiLowLines;
	private UpDownBars upDownBars;
	
	@Override
	public Chart copyAsChart()
	{
		return copy();
	}
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public StockChart copy()
	{
		StockChart stockChart = new StockChart();
		
		stockChart.firstAxisId = firstAxisId;
		stockChart.secondAxisId = secondAxisId;
		
		if(dataLabels != null)
		{
			stockChart.dataLabels = dataLabels.copy();
		}
		
		if(dropLines != null)
		{
			stockChart.dropLines = dropLines.copy();
		}
		
		if(hiLowLines != null)
		{
			stockChart.hiLowLines = hiLowLines.copy();
		}
		
		// Each series is copied into the new list in order, so later edits to the copy leave this
		// chart's series untouched.
		for(LineChartSerie lineChartSerie : series)
		{
			stockChart.series.add(lineChartSerie.copy());
		}
		
		if(upDownBars != null)
		{
			stockChart.upDownBars = upDownBars.copy();
		}
		
		return stockChart;
	}
	
	public String toString() 
	{
		String str = "<c:stockChart>";
		
		for(int i = 0; i < series.size(); i++)
		{
			str += series.get(i).toString();
		}
		
		if(dataLabels != null)
		{
			str += dataLabels.toString();
		}
		
		if(dropLines != null)
		{
			str += dropLines.toString();
		}
		
		if(hiLowLines != null)
		{
			str += hiLowLines.toString();
		}
		
		if(upDownBars != null)
		{
			str += upDownBars.toString();
		}
		
		if(firstAxisId > -1)
		{
			str += "<c:axId val=\"" + firstAxisId + "\" />";
		}
		
		if(secondAxisId > -1)
		{
			str += "<c:axId val=\"" + secondAxisId + "\" />";
		}

		str += "</c:stockChart>";

		return str;
	}
}
