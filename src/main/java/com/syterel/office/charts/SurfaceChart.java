/*
 * Collects surface series and band formats into a c:surfaceChart element with up to two axis ids,
 * laid out as an optional wireframe flag, the series, a c:bandFmts wrapper, then the ids. copy
 * deep-copies both lists, and copyAsChart returns that copy through the Chart type.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class SurfaceChart extends Chart
{
	private List<BandFormat> bandFormats = new ArrayList<BandFormat>();
	private List<SurfaceChartSerie> series = new ArrayList<SurfaceChartSerie>();
	private long firstAxisId = -1;
	private long secondAxisId = -1;
	private boolean wireframe;
	
	@Override
	public Chart copyAsChart()
	{
		return copy();
	}
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public SurfaceChart copy()
	{
		SurfaceChart surfaceChart = new SurfaceChart();
		
		surfaceChart.firstAxisId = firstAxisId;
		surfaceChart.secondAxisId = secondAxisId;
		
		for(BandFormat bandFormat : bandFormats)
		{
			surfaceChart.bandFormats.add(bandFormat.copy());
		}
		
		for(SurfaceChartSerie surfaceChartSerie : series)
		{
			surfaceChart.series.add(surfaceChartSerie.copy());
		}
		
		surfaceChart.wireframe = wireframe;
		
		return surfaceChart;
	}
	
	public String toString() 
	{
		String str = "<c:surfaceChart>";
		
		// Only a true wireframe is written; false leaves the element out.
		if (wireframe)
		{
			str = "<c:surfaceChart>" + "<c:wireframe val=\"1\" />";
		}
		
		for (int i = 0; i < series.size(); i++)
		{
			str += series.get(i).toString();
		}

		// An empty band format list emits no c:bandFmts wrapper.
		if (bandFormats.size() > 0)
		{
			str += "<c:bandFmts>";
			
			for(int i = 0; i < bandFormats.size(); i++)
			{
				str += bandFormats.get(i).toString();
			}
			
			str += "</c:bandFmts>";
		}
		
		// Ids of -1 count as unset and are skipped.
		if(firstAxisId > -1)
		{
			str += "<c:axId val=\"" + firstAxisId + "\" />";
		}
		
		if(secondAxisId > -1)
		{
			str += "<c:axId val=\"" + secondAxisId + "\" />";
		}

		str += "</c:surfaceChart>";

		return str;
	}
}
