/*
 * Holds trendline settings and renders them as c:trendline in the order name, shape properties,
 * type, order, period, forward, backward, intercept, the two display flags and the label. Each
 * value is written only when it passes its own check, so default values leave their elements out.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

public class Trendline 
{
	private boolean displayEquation;
	private boolean displayRSquared;
	/**
	 * Integer.MIN_VALUE widened to double is the default; toString writes these values only when
	 * above -1, so 0.0 is written but -1 or anything lower is dropped.
	 */
	private double backward = Integer.MIN_VALUE;
	private double forward = Integer.MIN_VALUE;
	private double intercept = Integer.MIN_VALUE;
	private int order = -1;
	private int period = -1;
	private TrendlineType type = TrendlineType.NONE;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TrendlineLabel label;
	private String name;
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public Trendline copy()
	{
		Trendline trendline = new Trendline();
		
		trendline.backward = backward;
		trendline.displayEquation = displayEquation;
		trendline.displayRSquared = displayRSquared;
		trendline.forward = forward;
		trendline.intercept = intercept;
		trendline.name = name;
		trendline.order = order;
		trendline.period = period;
		trendline.shapeProperties = shapeProperties.copy();
		
		if(label != null)
		{
			trendline.label = label.copy();
		}
		
		trendline.type = type;
		
		return trendline;
	}
	
	public String toString() 
	{
		String str = "<c:trendline>";
		
		if(name != null)
		{
			str = "<c:trendline>" + "<c:name>" + Util.escapeXml(name) + "</c:name>";
		}
		
		String shapeProperiesString = shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapeProperiesString))
		{
			str += shapeProperiesString;
		}
		
		if(type != TrendlineType.NONE)
		{
			str += "<c:trendlineType val=\"" + ChartsEnumUtil.toTrendlineTypeString(type) + "\" />";
		}
		
		// Order is written only from 2 to 6 and period only from 2 to 255; order 2 gives c:order
		// val 2, while the default -1, or 1, or 7, omits it.
		if(order > 1 && order < 7)
		{
			str += "<c:order val=\"" + order + "\" />";
		}
		
		if(period > 1 && period < 256)
		{
			str += "<c:period val=\"" + period + "\" />";
		}
		
		if(forward > -1d)
		{
			str += "<c:forward val=\"" + Double.toString(forward) + "\" />";
		}
		
		if(backward > -1d)
		{
			str += "<c:backward val=\"" + Double.toString(backward) + "\" />";
		}
		
		if(intercept > -1d)
		{
			str += "<c:intercept val=\"" + Double.toString(intercept) + "\" />";
		}
		
		// The display flags appear only when true, as val 1.
		if(displayRSquared)
		{
			str += "<c:dispRSqr val=\"1\" />";
		}
		
		if(displayEquation)
		{
			str += "<c:dispEq val=\"1\" />";
		}
		
		if(label != null)
		{
			str += label.toString();
		}

		str += "</c:trendline>";

		return str;
	}
}
