/*
 * Models a value axis and writes it as a `<c:valAx>` fragment. Unset numeric fields carry
 * sentinels (-1 for ids and units, Integer.MIN_VALUE for crossesAt), and unset enums carry NONE;
 * toString omits the matching element for each of them. copy7 does the deep copy, copying nested
 * objects only when non-null and assigning ids, enums and numbers directly. copyAsAxis and clone
 * both delegate to copy7. toString emits children in a fixed order, with delete and the two tick
 * marks always written.
 */
package com.syterel.office.charts;

public class ValueAxis implements IAxis
{
    /**
     * -1 marks no id; toString writes axId, and crossAx for crossAxisId, only when the id is 0 or
     * greater.
     */
    private long axisId = -1;
    private AxisPosition axisPosition = AxisPosition.NONE;
    private long crossAxisId = -1;
    private CrossBetween crossBetween = CrossBetween.NONE;
    private Crosses crosses = Crosses.NONE;
    /**
     * Integer.MIN_VALUE widened to a double is the unset marker; any crossing value above it,
     * including a negative one such as -5.0, is written.
     */
    private double crossesAt = Integer.MIN_VALUE;
    private boolean deleted;
    private DisplayUnits displayUnits;
    private MajorGridlines majorGridlines;
    private TickMark majorTickMark = TickMark.NONE;
    /**
     * toString writes majorUnit for any value above -1; for example, 2.5 gives val="2.5".
     * minorUnit follows the same rule.
     */
    private double majorUnit = -1;
    private MinorGridlines minorGridlines;
    private TickMark minorTickMark = TickMark.NONE;
    private double minorUnit = -1;
    private NumberFormat numberFormat;
    private Scaling scaling;
    private ChartShapeProperties shapeProperties = new ChartShapeProperties();
    private TickLabelPosition tickLabelPosition = TickLabelPosition.NONE;
    private Title title;
    private TextProperties textProperties = new TextProperties();
    
    /**
     *
     * @return ValueAxis copy
     */
	public ValueAxis copy7()
    {
	    ValueAxis axis = new ValueAxis();

	    axis.axisId = axisId;
	    axis.axisPosition = axisPosition;
	    axis.crossAxisId = crossAxisId;
	    axis.crossBetween = crossBetween;
	    axis.crosses = crosses;
	    axis.crossesAt = crossesAt;
	    axis.deleted = deleted;
	           
        if (displayUnits != null)
        {
        	axis.displayUnits = displayUnits.copy();
        }
        if (majorGridlines != null)
        {
        	axis.majorGridlines = majorGridlines.copy();
        }
        
       	axis.majorTickMark = majorTickMark;
       	axis.majorUnit = majorUnit;

        if (minorGridlines != null)
        {
        	axis.minorGridlines = minorGridlines.copy();
        }
               
        axis.minorTickMark = minorTickMark;
        axis.minorUnit = minorUnit;

        if (numberFormat != null)
        {
        	axis.numberFormat = numberFormat.copy();
        }
        if (scaling != null)
        {
        	axis.scaling = scaling.copy();
        }
        axis.shapeProperties = shapeProperties.copy();
        axis.tickLabelPosition = tickLabelPosition;

        if (title != null)
        {
        	axis.title = title.copy();
        }
        axis.textProperties = textProperties.copy();

        return axis;
    }
	
	@Override
	public IAxis copyAsAxis()
    {
		return copy7();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy7();
	}
	
	@Override
	public String toString() 
	{
		String str = "<c:valAx>";

		if (axisId > -1)
		{
			// Rebuilds the opening tag so that axId is the first child written.
			str = "<c:valAx><c:axId val=\"" + axisId + "\" />";
		}

		if (scaling != null)
		{
		    str += scaling.toString();
		}

		// delete is always written, as 1 or 0, unlike the optional flags elsewhere in this class.
		if (deleted)
		{
		    str += "<c:delete val=\"1\" />";
		}
		else
		{
		    str += "<c:delete val=\"0\" />";
		}

		if (axisPosition != AxisPosition.NONE)
		{
		    str += "<c:axPos val=\"" + ChartsEnumUtil.toAxisPositionString(axisPosition) + "\" />";
		}

		if (majorGridlines != null)
		{
		    str += majorGridlines.toString();
		}
		if (minorGridlines != null)
		{
		    str += minorGridlines.toString();
		}
		if (title != null)
		{
		    str += title.toString();
		}
		if (numberFormat != null)
		{
		    str += numberFormat.toString();
		}

		// Both tick marks are written even when set to NONE; the attribute then holds whatever
		// ChartsEnumUtil.toTickMarkString returns for that value.
		str += "<c:majorTickMark val=\"" + ChartsEnumUtil.toTickMarkString(majorTickMark) + "\" />";
		str += "<c:minorTickMark val=\"" + ChartsEnumUtil.toTickMarkString(minorTickMark) + "\" />";

		if (tickLabelPosition != TickLabelPosition.NONE)
		{
		    str += "<c:tickLblPos val=\"" + ChartsEnumUtil.toTickLabelPositionString(tickLabelPosition) + "\" />";
		}

		String shapeString = shapeProperties.toString();

		if (!ChartShapeProperties.isEmpty(shapeString))
		{
		    str += shapeString;
		}

		String textString = textProperties.toString();

		if (!TextProperties.isDefault(textString))
		{
		    str += textString;
		}

		// Crossing settings come after the shape and text properties in the output.
		if (crossAxisId > -1)
		{
		    str += "<c:crossAx val=\"" + crossAxisId + "\" />";
		}
		if (crosses != Crosses.NONE)
		{
		    str += "<c:crosses val=\"" + ChartsEnumUtil.toCrossesString(crosses) + "\" />";
		}
		if (crossesAt > Integer.MIN_VALUE)
		{
		    // Double.toString writes whole numbers as, for example, "1.0", and switches to
		    // scientific form such as "1.0E7" for magnitudes of 10^7 or more.
		    str += "<c:crossesAt val=\"" + Double.toString(crossesAt) + "\" />";
		}
		if (crossBetween != CrossBetween.NONE)
		{
		    str += "<c:crossBetween val=\"" + ChartsEnumUtil.toCrossBetweenString(crossBetween) + "\" />";
		}
		if (majorUnit > -1)
		{
		    str += "<c:majorUnit val=\"" + Double.toString(majorUnit) + "\" />";
		}
		if (minorUnit > -1)
		{
		    str += "<c:minorUnit val=\"" + Double.toString(minorUnit) + "\" />";
		}
		if (displayUnits != null)
		{
		    str += displayUnits.toString();
		}

		str += "</c:valAx>";
		return str;
	}
}
