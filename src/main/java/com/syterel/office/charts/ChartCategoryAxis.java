/*
 * Models a category axis of a chart and turns it into a c:catAx XML fragment. Numeric and enum
 * fields start at sentinels that mean unset: -1, NONE, or -2147483648 for crossesAt. toString
 * writes an element only when its field differs from its sentinel, except delete and the two tick
 * marks, which are always written. copy builds a detached axis by deep-copying the nested
 * gridlines, title, number format, shape and text properties. clone and copyAsAxis both return
 * that same copy.
 */
package com.syterel.office.charts;

public class ChartCategoryAxis implements IAxis
{	
	private long axisId = -1;
	private AxisPosition position = AxisPosition.NONE;
	private long crossAxisId = -1;
	private Crosses crosses = Crosses.NONE;
	/**
	 * Sentinel for unset; toString writes crossesAt only when the value is strictly greater, so
	 * -2147483648 itself can never be emitted.
	 */
	private double crossesAt = -2147483648;
	private boolean delete;	
	private boolean auto; 
	private LabelAlignment labelAlignment = LabelAlignment.NONE;
	private int labelOffset = -1; 
	private TickMark majorTickMark = TickMark.NONE;
	private TickMark minorTickMark = TickMark.NONE;	
	private boolean noMultiLevelLabels;
	private int tickLabelSkip = -1;
	private TickLabelPosition tickLabelPosition = TickLabelPosition.NONE;
	private int tickMarkSkip = -1;
	
	private MajorGridlines majorGridlines;
	private MinorGridlines minorGridlines;
	private Title title;	
	private NumberFormat numberFormat;
	/**
	 * Shape and text properties start non-null so copy and toString can call them without null
	 * checks; empty ones are dropped from the XML by their own static checks.
	 */
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TextProperties textProperties = new TextProperties();
	private Scaling scaling;
	
	@Override
	public IAxis copyAsAxis()
	{
		return copy();
	}
	
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	
	public ChartCategoryAxis copy()
	{
		ChartCategoryAxis chartCategoryAxis = new ChartCategoryAxis();
		chartCategoryAxis.auto = auto;
		chartCategoryAxis.axisId = axisId;
		chartCategoryAxis.crossAxisId = crossAxisId;
		chartCategoryAxis.crosses = crosses;
		chartCategoryAxis.crossesAt = crossesAt;
		chartCategoryAxis.delete = delete;
		chartCategoryAxis.labelAlignment = labelAlignment;
		chartCategoryAxis.labelOffset = labelOffset;		
		chartCategoryAxis.position = position;
		
		if(majorGridlines != null)
		{	
			chartCategoryAxis.majorGridlines = majorGridlines.copy();
		}
		
		chartCategoryAxis.majorTickMark = majorTickMark;
		
		if(minorGridlines != null)
		{	
			chartCategoryAxis.minorGridlines = minorGridlines.copy();
		}
		
		chartCategoryAxis.minorTickMark = minorTickMark;
		chartCategoryAxis.noMultiLevelLabels = noMultiLevelLabels;
		
		if(numberFormat != null)
		{	
			chartCategoryAxis.numberFormat = numberFormat.copy();
		}
		
		// Scaling is assigned by reference, so the original and the copy share one Scaling object,
		// and a change made through one shows through the other.
		chartCategoryAxis.scaling = scaling;
		
		if(title != null)
		{	
			chartCategoryAxis.title = title.copy();
		}
		
		chartCategoryAxis.shapeProperties = shapeProperties.copy();
		chartCategoryAxis.tickLabelPosition = tickLabelPosition;
		chartCategoryAxis.tickLabelSkip = tickLabelSkip;
		chartCategoryAxis.tickMarkSkip = tickMarkSkip;
		chartCategoryAxis.textProperties = textProperties.copy();
	
		return chartCategoryAxis;
	}
	
	
	@Override
	public String toString() 
	{
		String str = "<c:catAx>";
		
		// This replaces rather than appends, which works only because nothing has been added after
		// the opening tag yet; an axisId of -1 leaves c:axId out.
		if(axisId > -1)
		{	
			str = "<c:catAx><c:axId val=\"" + axisId + "\" />";
		}
		
		if(scaling != null)
		{	
			str += scaling.toString();
		}
		
		// delete is always written, as 1 or 0, unlike the boolean flags auto and
		// noMultiLevelLabels, which appear only when true.
		if(delete)
		{	
			str += "<c:delete val=\"1\" />";
		}
		else
		{
			str += "<c:delete val=\"0\" />";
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
		
		if(numberFormat != null)
		{	
			str += numberFormat.toString();
		}

		// Both tick marks are written unconditionally, even when still NONE, so their text then
		// comes from whatever ChartsEnumUtil maps NONE to.
		str += "<c:majorTickMark val=\"" + ChartsEnumUtil.toTickMarkString(majorTickMark) + "\" />";
		
		str += "<c:minorTickMark val=\"" + ChartsEnumUtil.toTickMarkString(minorTickMark) + "\" />";
		
		if(tickLabelPosition != TickLabelPosition.NONE)
		{
			str += "<c:tickLblPos val=\"" + ChartsEnumUtil.toTickLabelPositionString(tickLabelPosition) + "\" />";
		}
		
		String shapeText = shapeProperties.toString();
		
		// A bare <c:spPr></c:spPr> is skipped, so an axis with no shape settings emits no spPr
		// element at all.
		if(!ChartShapeProperties.isEmpty(shapeText))
		{	
			str += shapeText;
		}
		
		String textPropertiesText = textProperties.toString();
		
		if(!TextProperties.isDefault(textPropertiesText))
		{	
			str += textPropertiesText;
		}
		
		if(crossAxisId > -1)
		{
			str += "<c:crossAx val=\"" + crossAxisId + "\" />";
		}
		
		if(crosses != Crosses.NONE)
		{	
			str += "<c:crosses val=\"" + ChartsEnumUtil.toCrossesString(crosses) + "\" />";
		}
		
		// Example: crossesAt 0.5 gives val="0.5" through Double.toString, and 0 gives val="0.0".
		if(crossesAt > -2147483648)
		{	
			str += "<c:crossesAt val=\"" + Double.toString(crossesAt) + "\" />";
		}
		
		if(auto)
		{	
			str += "<c:auto val=\"1\" />";
		}
		
		if(labelAlignment != LabelAlignment.NONE)
		{	
			str += "<c:lblAlgn val=\"" +  ChartsEnumUtil.toLabelAlignmentString(labelAlignment) + "\" />";
		}
		
		// Offsets and skips use -1 as unset and treat 0 as a real value: labelOffset 100 writes
		// lblOffset val="100", while labelOffset -1 writes nothing.
		if(labelOffset >= 0)
		{	
			str += "<c:lblOffset val=\"" + labelOffset + "\" />";
		}
		
		if(tickLabelSkip >= 0)
		{	
			str += "<c:tickLblSkip val=\"" + tickLabelSkip + "\" />";
		}
		
		if(tickMarkSkip >= 0)
		{	
			str += "<c:tickMarkSkip val=\"" + tickMarkSkip + "\" />";
		}
		
		if(noMultiLevelLabels)
		{	
			str += "<c:noMultiLvlLbl val=\"1\" />";
		}
		
		str += "</c:catAx>";
	
		return str;
	}
}
