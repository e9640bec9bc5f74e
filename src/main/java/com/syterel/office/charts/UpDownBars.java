/*
 * Models the up and down bars of a chart and writes them as `<c:upDownBars>`. Both bar styles
 * always exist and are copied deeply, while the gap width is copied as a plain value.
 */
package com.syterel.office.charts;

public class UpDownBars
{
	private ChartShapeProperties downBars = new ChartShapeProperties();
	/**
	 * -1 means unset; toString writes gapWidth for any value of zero or more, so 0 is written but
	 * -1 is not.
	 */
	private int gapWidth = -1;
	private ChartShapeProperties upBars = new ChartShapeProperties();

	
	/**
     *
     * @return UpDownBars copy
     */
	public UpDownBars copy()
    {
        UpDownBars bars = new UpDownBars();

        bars.downBars = downBars.copy();
        bars.gapWidth = gapWidth;
        bars.upBars = upBars.copy();

        return bars;
    }
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
		return copy();
	}
	
	@Override
	public String toString() 
	{
		String str = "<c:upDownBars>";

		if (gapWidth >= 0)
		{
		    // Rebuilds the opening tag instead of appending to it, so gapWidth becomes the first
		    // child written.
		    str = "<c:upDownBars><c:gapWidth val=\"" + gapWidth + "\" />";
		}

		String upString = upBars.toString();

		if (!ChartShapeProperties.isEmpty(upString))
		{
			str += "<c:upBars>";
		    str += upString;
		    str += "</c:upBars>";
		}

		String downString = downBars.toString();

		// Up bars come before down bars. Each wrapper is written only when its properties are not
		// empty.
		if (!ChartShapeProperties.isEmpty(downString))
		{
			str += "<c:downBars>";
		    str += downString;
		    str += "</c:downBars>";
		}

		str += "</c:upDownBars>";

		return str;
	}
}
