/*
 * Models a date axis of a chart and writes it as a c:dateAx fragment. Unset numeric fields hold
 * marker values: -1 for the IDs, label offset and units, and the lowest int value for crossesAt.
 * Unset enums hold NONE. toString() compares each field against its marker to decide whether to
 * emit an element, appending them in a fixed order. copyDateAxis() is the single copy routine. It
 * assigns primitives and enums directly and copies nested objects through their own copy methods,
 * keeping null where they are absent.
 */
package com.syterel.office.charts;

public class DateAxis implements IAxis 
{
	private boolean           auto;
	/**
	 * -1 means unset; any id above -1, including 0, is written as c:axId.
	 */
	private long              axisId = -1;
	private AxisPosition      position = AxisPosition.NONE;
	private TimeUnit          baseTimeUnit = TimeUnit.NONE;
	/**
	 * Written as c:crossAx when above -1, so it can point at the id of another axis.
	 */
	private long              crossAxisId = -1;
	private CrossBetween      crossBetween = CrossBetween.NONE;
	private Crosses           crosses = Crosses.NONE;
	/**
	 * Marker for unset; only values strictly greater are written. For example, 0.0 is written as
	 * val="0.0".
	 */
	private double            crossesAt = -2147483648;
	private boolean           deleted;
	/**
	 * Any value of 0 or more is written as c:lblOffset; -1 omits it.
	 */
	private int               labelOffset = -1;
	private MajorGridlines    majorGridlines;
	private TickMark          majorTickMark = TickMark.NONE;
	/**
	 * Any value above -1, including 0, is written as c:majorUnit using Double.toString, so 1
	 * becomes "1.0".
	 */
	private double            majorUnit = -1;
	private TimeUnit          majorTimeUnit = TimeUnit.NONE;
	private MinorGridlines    minorGridlines;
	private TickMark          minorTickMark = TickMark.NONE;
	private double            minorUnit = -1;
	private TimeUnit          minorTimeUnit = TimeUnit.NONE;
	private NumberFormat      numberFormat;
	private Scaling           scaling;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TickLabelPosition tickLabelPosition = TickLabelPosition.NONE;
	private Title             title;	
	private TextProperties textProperties = new TextProperties();
	
	/**
	 * copyAsAxis() and clone() both delegate to copyDateAxis, so they always produce the same deep copy.
	 */
	@Override
	public IAxis copyAsAxis() 
	{
		return copyDateAxis();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		return copyDateAxis();
	}

	public DateAxis copyDateAxis() 
	{
		// A fresh instance starts with new shape and text property objects, but both are
		// overwritten below with copies of this axis's own.
		DateAxis copy = new DateAxis();
		
		copy.auto = auto;
		copy.axisId = axisId;
		copy.position = position;
		copy.baseTimeUnit = baseTimeUnit;
		copy.crossAxisId = crossAxisId;
		copy.crossBetween = crossBetween;
		copy.crosses = crosses;
		copy.crossesAt = crossesAt;
		copy.deleted = deleted;
		copy.labelOffset = labelOffset;
		
		if (majorGridlines != null)
		{
			copy.majorGridlines = majorGridlines.copy();
		}
		
		copy.majorTickMark = majorTickMark;
		copy.majorUnit = majorUnit;
		copy.majorTimeUnit = majorTimeUnit;
		
		if (minorGridlines != null)
		{
			copy.minorGridlines = minorGridlines.copy();
		}
		
		copy.minorTickMark = minorTickMark;
		copy.minorUnit = minorUnit;
		copy.minorTimeUnit = minorTimeUnit;
		
		if (numberFormat != null)
		{
			copy.numberFormat = numberFormat.copy();
		}
		
		if (scaling != null)
		{
			copy.scaling = scaling.copy();
		}
		
		copy.shapeProperties = shapeProperties.copy();
		copy.tickLabelPosition = tickLabelPosition;
		
		if (title != null)
		{
			copy.title = title.copy();
		}
		
		copy.textProperties = textProperties.copy();
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:dateAx>";
		
		// Example: axisId 5 gives "<c:dateAx><c:axId val="5" />". This is the first child, so the
		// string is replaced rather than appended.
		if (axisId > -1)
		{
			elementName = "<c:dateAx><c:axId val=\"" + axisId + "\" />";
		}
				
		if (scaling != null)
		{
			elementName = elementName + scaling.toString();
		}
		
		if (deleted)
		{
			elementName = elementName + "<c:delete val=\"1\" />";
		}
		
		if (position != AxisPosition.NONE)
		{
			elementName = elementName + "<c:axPos val=\"" + ChartsEnumUtil.toAxisPositionString(position) + "\" />";
		}
	
		if (majorGridlines != null)
		{
			elementName = elementName + majorGridlines.toString();
		}
		
		if (minorGridlines != null)
		{
			elementName = elementName + minorGridlines.toString();
		}
		
		if (title != null)
		{
			elementName = elementName + title.toString();
		}
		
		if (numberFormat != null)
		{
			elementName = elementName + numberFormat.toString();
		}
		
		// Both tick marks are always written, even when NONE. The val text then depends entirely
		// on ChartsEnumUtil.toTickMarkString.
		elementName = elementName + "<c:majorTickMark val=\"" + ChartsEnumUtil.toTickMarkString(majorTickMark) +  "\" />";
		elementName = elementName + "<c:minorTickMark val=\"" + ChartsEnumUtil.toTickMarkString(minorTickMark) +  "\" />";
		
		if (tickLabelPosition != TickLabelPosition.NONE)
		{
			elementName = elementName + "<c:tickLblPos val=\"" + ChartsEnumUtil.toTickLabelPositionString(tickLabelPosition) + "\" />";			
		}
		
		String shapeProperties = this.shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapeProperties))
		{
			elementName = elementName + shapeProperties;
		}
		
		// As with shape properties, text properties are rendered first and skipped when
		// TextProperties.isDefault reports default content.
		String textProperties = this.textProperties.toString();
		
		if (!TextProperties.isDefault(textProperties))
		{
			elementName = elementName + textProperties;
		}
		
		if (crossAxisId > -1)
		{
			elementName = elementName + "<c:crossAx val=\"" + crossAxisId +  "\" />";
		}
		
		if (crosses != Crosses.NONE)
		{
			elementName = elementName + "<c:crosses val=\"" + ChartsEnumUtil.toCrossesString(crosses) + "\" />";
		}
		
		// Double.toString switches to scientific notation for large magnitudes. For example,
		// 15000000.0 is written as "1.5E7" and 2.0 as "2.0".
		if (crossesAt > -2147483648)
		{
			elementName = elementName + "<c:crossesAt val=\"" + Double.toString(crossesAt) + "\" />";
		}
		
		if (crossBetween != CrossBetween.NONE)
		{
			elementName = elementName + "<c:crossBetween val=\"" + ChartsEnumUtil.toCrossBetweenString(crossBetween) +  "\" />";
		}
		
		// auto is written only when true; false produces no element.
		if (auto)
		{
			elementName = elementName + "<c:auto val=\"1\" />";
		}	
		
		if (labelOffset >= 0)
		{
			elementName = elementName + "<c:lblOffset val=\"" + labelOffset +  "\" />";
		}
		
		// The three time-unit fields each emit their own element only when not NONE, and each is
		// placed after the numeric unit it accompanies.
		if (baseTimeUnit != TimeUnit.NONE)
		{
			elementName = elementName + "<c:baseTimeUnit val=\"" + ChartsEnumUtil.toTimeUnitString(baseTimeUnit) + "\" />";
		}
		
		if (majorUnit > -1)
		{
			elementName = elementName + "<c:majorUnit val=\"" + Double.toString(majorUnit) + "\" />";
		}
		
		if (majorTimeUnit != TimeUnit.NONE)
		{
			elementName = elementName + "<c:majorTimeUnit val=\"" + ChartsEnumUtil.toTimeUnitString(majorTimeUnit) + "\" />";
		}
		
		if (minorUnit > -1)
		{
			elementName = elementName + "<c:minorUnit val=\"" + Double.toString(minorUnit) + "\" />";
		}
		
		if (minorTimeUnit != TimeUnit.NONE)
		{
			elementName = elementName + "<c:minorTimeUnit val=\"" + ChartsEnumUtil.toTimeUnitString(minorTimeUnit) + "\" />";
		}
		
		elementName += "</c:dateAx>";
		
		return elementName;		
	}
}
