/*
 * Holds the settings of a chart data table and writes them as a c:dTable fragment. Each of the
 * four border and key flags adds a val="1" element only when true. Shape and text properties are
 * always present, are deep-copied by copy(), and are emitted only when they carry something beyond
 * their empty or default form.
 */
package com.syterel.office.charts;

public class DataTable 
{
	private boolean showHorzBorder;
	private boolean showKeys;
	private boolean showOutline;
	private boolean showVertBorder;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TextProperties textProperties = new TextProperties();

	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		return copy();
	}

	public DataTable copy() 
	{
		DataTable copy = new DataTable();

		copy.showHorzBorder = showHorzBorder;
		copy.showKeys = showKeys;
		copy.showOutline = showOutline;
		copy.showVertBorder = showVertBorder;	
		copy.shapeProperties = shapeProperties.copy();
		copy.textProperties = textProperties.copy();
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:dTable>";
		
		// Replacing the string here gives the same result as appending, since it still holds only
		// the opening tag.
		if (showHorzBorder)
		{
			elementName = "<c:dTable>" + "<c:showHorzBorder val=\"1\" />";
		}
				
		if (showVertBorder)
		{
			elementName = elementName + "<c:showVertBorder val=\"1\" />";
		}
	
		if (showOutline)
		{
			elementName = elementName + "<c:showOutline val=\"1\" />";
		}
		
		if (showKeys)
		{
			elementName = elementName + "<c:showKeys val=\"1\" />";
		}
		
		String shapeProperties = this.shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapeProperties))
		{
			elementName = elementName + shapeProperties;
		}
		
		// TextProperties.isDefault decides on the rendered string, so text properties left at
		// their defaults add no markup.
		String textProperties = this.textProperties.toString();
				
		if (!TextProperties.isDefault(textProperties))
		{
			elementName = elementName + textProperties;
		}
		
		elementName += "</c:dTable>";
		
		return elementName;		
	}
}
