/*
 * Holds the data-label settings of a chart or series and writes them out as a c:dLbls XML
 * fragment. copy() builds a deep copy: labels, leader lines, number format, shape properties and
 * text properties go through their own copy methods, while enums, booleans and the separator
 * string are assigned directly. clone() returns the same result as copy(). toString() appends the
 * child elements in a fixed order and leaves out optional parts that are unset.
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

import java.util.ArrayList;
import java.util.List;

public class DataLabels 
{
	/**
	 * Per-label overrides, written first inside c:dLbls in list order.
	 */
	private List<DataLabel> labels = new ArrayList<DataLabel>();
	private boolean         deleted;	
	private LeaderLines     leaderLines;
	/**
	 * NONE means no c:dLblPos element is written.
	 */
	private DataLabelPosition position = DataLabelPosition.NONE;
	private NumberFormat numberFormat;
	/**
	 * Null means no c:separator element; a non-null value is passed through Util.escapeXml before
	 * output.
	 */
	private String     separator;
	private boolean    showBubbleSize;
	private boolean    showCatName;
	private boolean    showLeaderLines;
	private boolean    showLegendKey;
	private boolean    showPercent;
	private boolean    showSerName;
	private boolean    showVal;
	/**
	 * Created eagerly so copy() and toString() can call it without a null check; toString() writes
	 * its markup only when it is not empty.
	 */
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();	
	private TextProperties textProperties = new TextProperties();
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{  
		// copy() declares no checked exception, so this path never raises
		// CloneNotSupportedException despite the signature.
		return copy();
	}

	public DataLabels copy() 
	{
		DataLabels copy = new DataLabels();
		
		copy.deleted = deleted;
		
		// Each label is copied, so editing the copy's labels leaves the original's untouched.
		for (DataLabel label: labels)
		{
			copy.labels.add(label.copy());
		}
		
		if (leaderLines != null)
		{
			copy.leaderLines = leaderLines.copy();
		}
		
		copy.position = position;
		
		if (numberFormat != null)
		{
			copy.numberFormat = numberFormat.copy();
		}
		
		copy.separator = separator;
		copy.showBubbleSize = showBubbleSize;
		copy.showCatName = showCatName;
		copy.showLeaderLines = showLeaderLines;
		copy.showLegendKey = showLegendKey;
		copy.showPercent = showPercent;
		copy.showSerName = showSerName;
		copy.showVal = showVal;
		copy.shapeProperties = shapeProperties.copy();
		copy.textProperties = textProperties.copy();
		
		return copy;
	}
	
	@Override
	public String toString() 
	{
		String elementName = "<c:dLbls>";
		
		for (int i = 0; i < labels.size(); i++)
		{
			elementName += labels.get(i).toString();
		}
		
		if (deleted)
		{
			elementName = elementName + "<c:delete val=\"1\" />";
		}
		
		if (numberFormat != null)
		{
			elementName += numberFormat.toString();
		}
		
		// The properties are rendered first and then tested, so properties with nothing set add no
		// markup.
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
		
		if (position != DataLabelPosition.NONE)
		{
			elementName = elementName + "<c:dLblPos val=\"" + ChartsEnumUtil.toDataLabelPositionString(position) + "\" />";
		}		
	
		// The six show flags are always written, as val="0" when false, so each setting is stated
		// explicitly. With every field at its default the result is c:dLbls holding only these six
		// elements.
		if (showLegendKey)
		{
			elementName = elementName + "<c:showLegendKey val=\"1\" />";
		}
		else
		{
			elementName = elementName + "<c:showLegendKey val=\"0\" />";
		}
		
		if (showVal)
		{
			elementName = elementName + "<c:showVal val=\"1\" />";
		}
		else
		{
			elementName = elementName + "<c:showVal val=\"0\" />";
		}
		
		if (showCatName)
		{
			elementName = elementName + "<c:showCatName val=\"1\" />";
		}
		else
		{
			elementName = elementName + "<c:showCatName val=\"0\" />";
		}		
		
		if (showSerName)
		{
			elementName = elementName + "<c:showSerName val=\"1\" />";
		}
		else
		{
			elementName = elementName + "<c:showSerName val=\"0\" />";
		}
	
		if (showPercent)
		{
			elementName = elementName + "<c:showPercent val=\"1\" />";
		}
		else
		{
			elementName = elementName + "<c:showPercent val=\"0\" />";
		}	
		
		if (showBubbleSize)
		{
			elementName = elementName + "<c:showBubbleSize val=\"1\" />";
		}
		else
		{
			elementName = elementName + "<c:showBubbleSize val=\"0\" />";
		}
		
		if (separator != null)
		{
			elementName = elementName + "<c:separator>" + Util.escapeXml(separator) + "</c:separator>";
		}
		
		// Unlike the six flags above, showLeaderLines is written only when true.
		if (showLeaderLines)
		{
			elementName = elementName + "<c:showLeaderLines val=\"1\" />";
		}		
		
		if (leaderLines != null)
		{
			elementName += leaderLines.toString();
		}
		
		elementName += "</c:dLbls>";
		
		return elementName;		
	}
}
