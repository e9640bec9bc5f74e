/*
 * Describes the label shown for axis display units and writes it as a c:dispUnitsLbl fragment.
 * Layout and text are optional and deep-copied when present. Shape and text properties always
 * exist and are written only when they are not empty or default.
 */
package com.syterel.office.charts;

public class DisplayUnitsLabel 
{	
	private Layout layout;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();	
	private ChartText text;
	private TextProperties textProperties = new TextProperties();

	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		return copy();
	}

	public DisplayUnitsLabel copy() 
	{
		DisplayUnitsLabel copy = new DisplayUnitsLabel();
		
		if (layout != null)
		{
			copy.layout = layout.copy();
		}
		
		copy.shapeProperties = shapeProperties.copy();
		
		if (text != null)
		{
			copy.text = text.copy();
		}
		
		copy.textProperties = textProperties.copy();
	
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:dispUnitsLbl>";
		
		if (layout != null)
		{
			// The layout is the first child, so the string is replaced here; the text, shape
			// properties and text properties follow in that order.
			elementName = "<c:dispUnitsLbl>" + layout.toString();
		}
		
		if (text != null)
		{
			elementName += text.toString();
		}
		
		String shapeProperties = this.shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapeProperties))
		{
			elementName = elementName + shapeProperties;
		}		
		
		String textProperties = this.textProperties.toString();
		
		if (!TextProperties.isDefault(textProperties))
		{
			elementName = elementName + textProperties;
		}
	
		elementName += "</c:dispUnitsLbl>";
	
		return elementName;		
	}
}
