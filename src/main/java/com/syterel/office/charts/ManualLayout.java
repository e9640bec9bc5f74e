/*
 * Holds a manual layout made of a target, four modes and four numbers (x, y, width, height) and
 * serializes it as c:manualLayout. Numbers start at -2147483648 and the target and modes at NONE,
 * and toString() writes only those changed from that start: target first, then modes, then
 * numbers. copy() copies all nine fields.
 */
package com.syterel.office.charts;

/**
 * Specifies that this layout is specified manually instead of being automatically determined based on its contents.
 */
public class ManualLayout  {

	/**
	 * Modes and numbers are independent: a number can be written without its mode and a mode
	 * without its number.
	 */
	private LayoutMode heightMode;
	private double heightValue;
	private LayoutMode widthMode;
	private double widthValue;
	private LayoutMode xMode;
	private double xPosition;
	private LayoutMode yMode;
	private double yPosition;
	private LayoutTarget layoutTarget;

	/**
	 * Creates new instance of ManualLayout.
	 */
	public ManualLayout() {
		// -2147483648 marks an unset number; toString uses a strict greater-than test, so that
		// exact value is never written, but any larger value, negatives included, is.
		heightValue = -2147483648;
		widthValue = -2147483648;
		xPosition = -2147483648;
		yPosition = -2147483648;
		heightMode = LayoutMode.NONE;
		widthMode = LayoutMode.NONE;
		xMode = LayoutMode.NONE;
		yMode = LayoutMode.NONE;
		layoutTarget = LayoutTarget.NONE;
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }

    public ManualLayout copy()
	{
		ManualLayout copy = new ManualLayout();
		
		copy.heightValue = heightValue;	
		copy.heightMode = heightMode;
		copy.xPosition = xPosition;
		copy.xMode = xMode;
		copy.layoutTarget = layoutTarget;
		copy.yPosition = yPosition;
		copy.yMode = yMode;
		copy.widthValue = widthValue;
		copy.widthMode = widthMode;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String xml = "<c:manualLayout>";

		if (layoutTarget != LayoutTarget.NONE)
		{
			// A set target replaces the start string so c:layoutTarget is the first child.
			xml = "<c:manualLayout><c:layoutTarget val=\"" + ChartsEnumUtil.toLayoutTargetString(layoutTarget) + "\"/>";
		}

		if (xMode != LayoutMode.NONE)
		{
			xml = xml + "<c:xMode val=\"" + ChartsEnumUtil.toLayoutModeString(xMode) + "\"/>";
		}

		if (yMode != LayoutMode.NONE)
		{
			xml = xml + "<c:yMode val=\"" + ChartsEnumUtil.toLayoutModeString(yMode) + "\"/>";
		}

		if (widthMode != LayoutMode.NONE)
		{
			// Width and height modes are written as c:wMode and c:hMode.
			xml = xml + "<c:wMode val=\"" + ChartsEnumUtil.toLayoutModeString(widthMode) + "\"/>";
		}

		if (heightMode != LayoutMode.NONE)
		{
			xml = xml + "<c:hMode val=\"" + ChartsEnumUtil.toLayoutModeString(heightMode) + "\"/>";
		}

		if (xPosition > -2147483648)
		{
			// Double.toString formats each number, so 0.25 is written as 0.25 and 1 as 1.0; values
			// below 0.001 come out in exponent form, for example 1.0E-4.
			xml = xml + "<c:x val=\"" + Double.toString(xPosition) + "\"/>";
		}

		if (yPosition > -2147483648)
		{
			xml = xml + "<c:y val=\"" + Double.toString(yPosition) + "\"/>";
		}

		if (widthValue > -2147483648)
		{
			xml = xml + "<c:w val=\"" + Double.toString(widthValue) + "\"/>";
		}

		if (heightValue > -2147483648)
		{
			xml = xml + "<c:h val=\"" + Double.toString(heightValue) + "\"/>";
		}

		xml = xml + "</c:manualLayout>";

		return xml;
	}

}
