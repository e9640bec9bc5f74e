/*
 * Models a chart legend and serializes it as a c:legend XML element. copy() builds an independent
 * Legend by calling copy() on each entry, the layout and both property objects, and clone()
 * returns that copy. toString() writes its children in a fixed order: position, entries, layout,
 * overlay, shape properties, text properties. Parts still at their unset defaults are skipped,
 * except overlay, which is written as 0 or 1 every time.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Specifies the layout and properties of a chart legend's presentation.
 */
public class Legend  {

	/**
	 * Entries keep insertion order, and toString writes them in that order.
	 */
	private List<LegendEntry> entries;	
	private Layout layout;
	private boolean overlay;
	private LegendPosition position;
	private ChartShapeProperties shapeProperties;	
	private TextProperties textProperties;

	/**
	 * Creates new instance of Legend.
	 */
	public Legend() {
		entries = new ArrayList<LegendEntry>();
		// NONE means no position was set, so toString leaves out c:legendPos.
		position = LegendPosition.NONE;
		shapeProperties = new ChartShapeProperties();
		textProperties = new TextProperties();
	}

	@Override
    public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }

	public Legend copy()
	{
		Legend copy = new Legend();
				
		copy.position = position;
		
		for(LegendEntry entry : entries)
		{
			copy.entries.add(entry.copy());
		}
		
		// The layout is optional; when it is null the copy's layout also stays null.
		if(layout != null)
		{
			copy.layout = layout.copy();
		}
		
		copy.overlay = overlay;
		copy.shapeProperties = shapeProperties.copy();
		copy.textProperties = textProperties.copy();
		
		return copy;
	}
	
	@Override
	public String toString()
	{		
		// When a position is set the start string is replaced rather than appended to, so
		// c:legendPos is the first child.
		String xml = "<c:legend>";
		
		if (position != LegendPosition.NONE)
		{
			xml = "<c:legend><c:legendPos val=\"" + ChartsEnumUtil.toLegendPositionString(position) + "\" />";	
		}
		
		for (int i = 0; i < entries.size(); i++)
		{
			xml = xml + entries.get(i).toString();
		}
		
		if (layout != null)
		{
			xml = xml + layout.toString();
		}
		
		if(overlay)
		{
			xml = xml + "<c:overlay val=\"1\"/>";
		}
		else
		{
			xml = xml + "<c:overlay val=\"0\"/>";
		}
		
		// Shape properties are rendered first and then tested, so an empty rendering adds nothing
		// to the output.
		String shapePropertiesString = shapeProperties.toString();
		if (ChartShapeProperties.isEmpty(shapePropertiesString) == false)
		{
			xml = xml + shapePropertiesString;
		}
		
		String textPropertiesString = textProperties.toString();
		if(TextProperties.isDefault(textPropertiesString) == false)
		{
			xml = xml + textPropertiesString;
		}
		
		xml = xml + "</c:legend>";
		
		return xml;
	}	

}
