/*
 * Describes the display units of a value axis and writes them as a c:dispUnits fragment.
 * customUnit uses the lowest int value as an unset marker, and builtInUnit uses NONE. toString()
 * can emit either, or both. copy() deep-copies the optional label.
 */
package com.syterel.office.charts;

public class DisplayUnits 
{
	private BuiltInUnit builtInUnit = BuiltInUnit.NONE;
	/**
	 * Only values above this marker are written. For example, 1000 is written as val="1000.0".
	 */
	private double      customUnit = -2147483648;
	private DisplayUnitsLabel label;

	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		return copy();
	}

	public DisplayUnits copy() 
	{
		DisplayUnits copy = new DisplayUnits();
		
		copy.builtInUnit = builtInUnit;
		copy.customUnit = customUnit;
		
		if (label != null)
		{
			copy.label = label.copy();
		}

		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:dispUnits>";
		
		if (customUnit > -2147483648)
		{
			elementName = "<c:dispUnits><c:custUnit val=\"" + Double.toString(customUnit) + "\" />";
		}
		
		// No choice is made between the two: when both are set, c:custUnit comes first and
		// c:builtInUnit follows.
		if (builtInUnit != BuiltInUnit.NONE)
		{
			elementName = elementName + "<c:builtInUnit val=\"" + ChartsEnumUtil.toBuiltInUnitString(builtInUnit) + "\" />";
		}
		
		if (label != null)
		{
			elementName += label.toString();
		}

		elementName += "</c:dispUnits>";
		
		return elementName;		
	}
}
