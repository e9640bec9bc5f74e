/*
 * Collects surface series and band formats into a c:surface3DChart element with up to three axis
 * ids; copyAsChart returns the deep copy through the Chart type. toString writes the wireframe
 * flag first, then the series, then the band formats in one c:bandFmts wrapper, then the axis ids.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class Surface3DChart extends Chart
{
	private List<BandFormat> bandFormats = new ArrayList<BandFormat>();
	private List<SurfaceChartSerie> series = new ArrayList<SurfaceChartSerie>();
	private long firstAxisId = -1;
	private long secondAxisId = -1;
	private long thirdAxisId = -1;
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
	
	public Surface3DChart copy()
	{
		Surface3DChart surface3DChart = new Surface3DChart();
		
		surface3DChart.firstAxisId = firstAxisId;
		surface3DChart.secondAxisId = secondAxisId;
		surface3DChart.thirdAxisId = thirdAxisId;
		
		for(BandFormat bandFormat : bandFormats)
		{
			surface3DChart.bandFormats.add(bandFormat.copy());
		}
		
		for(SurfaceChartSerie surfaceChartSerie : series)
		{
			surface3DChart.series.add(surfaceChartSerie.copy());
		}
		
		surface3DChart.wireframe = wireframe;
		
		return surface3DChart;
	}
	
	public String toString() 
	{
		String str = "<c:surface3DChart>";
		
		// Wireframe is written only when true; false is expressed by leaving the element out.
		if (wireframe)
		{
			str = "<c:surface3DChart>" + "<c:wireframe val=\"1\" />";
		}
		
		for (int i = 0; i < series.size(); i++)
		{
			str += series.get(i).toString();
		}

		// The c:bandFmts wrapper is added only when at least one band format exists, so an empty
		// list produces no wrapper.
		if (bandFormats.size() > 0)
		{
			str += "<c:bandFmts>";
			
			for(int i = 0; i < bandFormats.size(); i++)
			{
				str += bandFormats.get(i).toString();
			}
			
			str += "</c:bandFmts>";
		}
		
		if(firstAxisId > -1)
		{
			str += "<c:axId val=\"" + firstAxisId + "\" />";
		}
		
		if(secondAxisId > -1)
		{
			str += "<c:axId val=\"" + secondAxisId + "\" />";
		}
		
		// Each of the three ids is written only when above -1, in first, second, third order.
		if(thirdAxisId > -1)
		{
			str += "<c:axId val=\"" + thirdAxisId + "\" />";
		}

		str += "</c:surface3DChart>";

		return str;
	}
}
