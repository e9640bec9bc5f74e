/*
 * Models a series axis and renders it as a c:serAx element; as an IAxis it offers copyAsAxis, so
 * code holding only the interface can still get a deep copy. Numbers use -1 (Integer.MIN_VALUE for
 * crossesAt) and enums use NONE to mean unset, and toString leaves unset values out, except the
 * two tick marks, which are always written. copy duplicates nested objects through their own copy
 * methods and assigns enums and numbers directly.
 */
package com.syterel.office.charts;

public class SeriesAxis implements IAxis
{
	private long axisId = -1;
	private AxisPosition position = AxisPosition.NONE;
	private long crossAxisId = -1;
	private Crosses crosses = Crosses.NONE;
	/**
	 * Integer.MIN_VALUE widened to double marks unset; toString writes c:crossesAt only for a
	 * larger value, so ordinary crossing points, negative ones included, are written.
	 */
	private double crossesAt = Integer.MIN_VALUE;
	private boolean deleted; 
	private MajorGridlines majorGridlines;
	private MinorGridlines minorGridlines;
	private NumberFormat numberFormat;
	private Title title;
	private Scaling scaling;
	private TickMark majorTickMark = TickMark.NONE;
	private TickMark minorTickMark = TickMark.NONE;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TextProperties textProperties = new TextProperties();
	private TickLabelPosition tickLabelPosition = TickLabelPosition.NONE;
	/**
	 * -1 means unset; skip values of 0 or more are written.
	 */
	private int tickLabelSkip = -1;
	private int tickMarkSkip = -1;
	
	@Override
	public IAxis copyAsAxis()
	{
		return copy();
	}
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public SeriesAxis copy()
	{
		SeriesAxis seriesAxis = new SeriesAxis();
		
		seriesAxis.axisId = axisId;
		seriesAxis.position = position;
		seriesAxis.crossAxisId = crossAxisId;
		seriesAxis.crosses = crosses;
		seriesAxis.crossesAt = crossesAt;
		seriesAxis.deleted = deleted;
		
		if(majorGridlines != null)
		{
			seriesAxis.majorGridlines = majorGridlines.copy();
		}
		
		seriesAxis.majorTickMark = majorTickMark;
		
		if(minorGridlines != null)
		{
			seriesAxis.minorGridlines = minorGridlines.copy();
		}
		
		seriesAxis.minorTickMark = minorTickMark;
		
		if(numberFormat != null)
		{
			seriesAxis.numberFormat = numberFormat.copy();
		}
		
		if(scaling != null)
		{
			seriesAxis.scaling = scaling.copy();
		}
		
		seriesAxis.shapeProperties = shapeProperties.copy();
		
		seriesAxis.tickLabelPosition = tickLabelPosition;
		seriesAxis.tickLabelSkip = tickLabelSkip;
		seriesAxis.tickMarkSkip = tickMarkSkip;
		
		if(title != null)
		{
			seriesAxis.title = title.copy();
		}
		
		seriesAxis.textProperties = textProperties.copy();
		
		return seriesAxis;
	}
	
	public String toString() 
	{
		String str = "<c:serAx>";
		
		// An axis id of 0 is written; only the -1 default is dropped.
		if (axisId > -1)
		{
			str = "<c:serAx>" + "<c:axId val=\"" + axisId + "\" />";
		}
		
		if(scaling != null)
		{
			str += scaling.toString();
		}
		
		if(deleted)
		{
			str += "<c:delete val=\"1\" />";
		}
		
		if(position != AxisPosition.NONE)
		{
			str += "<c:axPos val=\"" + ChartsEnumUtil.toAxisPositionString(position) + "\" />";
		}
		
		if(majorGridlines != null)
		{
			str += majorGridlines.toString();
		}
		
		if(minorGridlines != null)
		{
			str += minorGridlines.toString();
		}
		
		if(title != null)
		{
			str += title.toString();
		}

		if (numberFormat != null)
		{
			str += numberFormat.toString();
		}
		
		// Both tick marks are written unconditionally, so a NONE value is also passed to
		// ChartsEnumUtil.toTickMarkString.
		str += "<c:majorTickMark val=\"" + ChartsEnumUtil.toTickMarkString(majorTickMark) + "\" />";
		str += "<c:minorTickMark val=\"" + ChartsEnumUtil.toTickMarkString(minorTickMark) + "\" />";
		
		if (tickLabelPosition != TickLabelPosition.NONE)
		{
			str += "<c:tickLblPos val=\"" + ChartsEnumUtil.toTickLabelPositionString(tickLabelPosition) + "\" />";
		}
		
		String shapePropertiesString = shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapePropertiesString))
		{
			str += shapePropertiesString;
		}
		
		String textPropertiesString = textProperties.toString();
		
		// Text properties are dropped when their rendering matches the bare form accepted by
		// TextProperties.isDefault.
		if (!TextProperties.isDefault(textPropertiesString))
		{
			str += textPropertiesString;
		}
		
		if(crossAxisId > -1)
		{
			str += "<c:crossAx val=\"" + crossAxisId + "\" />";
		}
		
		if (crosses != Crosses.NONE)
		{
			str += "<c:crosses val=\"" + ChartsEnumUtil.toCrossesString(crosses) + "\" />";
		}
		
		if (crossesAt > Integer.MIN_VALUE)
		{
			str += "<c:crossesAt val=\"" + Double.toString(crossesAt) + "\" />";
		}
		
		if(tickLabelSkip >= 0)
		{
			str += "<c:tickLblSkip val=\"" + tickLabelSkip + "\" />";
		}
		
		if(tickMarkSkip >= 0)
		{
			str += "<c:tickMarkSkip val=\"" + tickMarkSkip + "\" />";
		}
		
		str += "</c:serAx>";

		return str;
	}
}
