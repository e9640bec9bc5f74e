/*
 * Holds a title's text, layout, overlay flag, shape properties and text properties, rendered in
 * that order as c:title; setText replaces the text, and copy returns an independent instance.
 */
package com.syterel.office.charts;

public class Title 
{
	private ChartText text;
	private boolean overlay;
	private Layout layout;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private TextProperties textProperties = new TextProperties();
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public Title copy()
	{
		Title title = new Title();
		
		if(layout != null)
		{
			title.layout = layout.copy();
		}
		
		title.overlay = overlay;
		title.shapeProperties = shapeProperties.copy();
		
		if(text != null)
		{
			title.text = text.copy();
		}
		
		title.textProperties = textProperties.copy();
		
		return title;
	}
	
	public String toString() 
	{
		String str = "<c:title>";
		
		if(text != null)
		{
			str = "<c:title>" + text.toString();
		}
		
		if(layout != null)
		{
			str += layout.toString();
		}

		// Overlay is written in both states, so even a default title carries c:overlay val 0.
		if (overlay)
		{
			str += "<c:overlay val=\"1\"/>";
		}
		else
		{
			str += "<c:overlay val=\"0\"/>";
		}
		
		String shapeProperiesString = shapeProperties.toString();
		
		if (!ChartShapeProperties.isEmpty(shapeProperiesString))
		{
			str += shapeProperiesString;
		}
		
		// Text properties appear only when TextProperties.isDefault rejects their rendering, so
		// the default object adds nothing.
		String textPropertiesString = textProperties.toString();
		
		if (!TextProperties.isDefault(textPropertiesString))
		{
			str += textPropertiesString;
		}

		str += "</c:title>";

		return str;
	}

	public void setText(ChartText text)
	{
		this.text = text;
	}
}
