/*
 * Describes error bars of a series and writes them as a c:errBars fragment. Enum settings are
 * written only when not NONE. The fixed value uses the lowest int value as its unset marker. Plus
 * and minus are optional nested objects, deep-copied by copy() when present.
 */
package com.syterel.office.charts;

public class ErrorBars 
{
	private ErrorBarDirection direction = ErrorBarDirection.NONE;
	private ErrorBarType      type = ErrorBarType.NONE;
	private ErrorValueType    valueType = ErrorValueType.NONE;
	private Minus             minus;
	private boolean           noEndCap;
	private Plus              plus;	
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();	
	/**
	 * Only values above this marker are written, via Double.toString; for example, 5 is written as
	 * val="5.0".
	 */
	private double value = -2147483648;
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		return copy();
	}

	public ErrorBars copy() 
	{
		ErrorBars copy = new ErrorBars();
		
		copy.type = type;
		copy.direction = direction;
		copy.valueType = valueType;
		
		if (minus != null)
		{
			copy.minus = minus.copy();
		}

		copy.noEndCap = noEndCap;
		
		if (plus != null)
		{
			copy.plus = plus.copy();	
		}
		
		copy.shapeProperties = shapeProperties.copy();	
		copy.value = value;
	
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:errBars>";
		
		if (direction != ErrorBarDirection.NONE)
		{
			// The direction is the first possible child, so the string is replaced rather than
			// appended.
			elementName = "<c:errBars><c:errDir val=\"" + ChartsEnumUtil.toErrorBarDirectionString(direction) + "\" />";
		}
		
		if (type != ErrorBarType.NONE)
		{
			elementName = elementName + "<c:errBarType val=\"" + ChartsEnumUtil.toErrorBarTypeString(type) + "\" />";
		}
		
		if (valueType != ErrorValueType.NONE)
		{
			elementName = elementName + "<c:errValType val=\"" + ChartsEnumUtil.toErrorValueTypeString(valueType) + "\" />";
		}
		
		// noEndCap is always written, as val="0" when false.
		if (noEndCap)
		{
			elementName = elementName + "<c:noEndCap val=\"1\" />";
		}
		else
		{
			elementName = elementName + "<c:noEndCap val=\"0\" />";
		}
		
		// plus is written before minus, and both come before c:val and the shape properties.
		if (plus != null)
		{
			elementName += plus.toString();
		}
		
		if (minus != null)
		{
			elementName += minus.toString();
		}
		
		if (value > -2147483648)
		{
			elementName = elementName + "<c:val val=\"" + Double.toString(value) + "\" />";
		}
		
		String shapeProperties = this.shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapeProperties))
		{
			elementName = elementName + shapeProperties;
		}
		
		elementName += "</c:errBars>";
		
		return elementName;		
	}
}
