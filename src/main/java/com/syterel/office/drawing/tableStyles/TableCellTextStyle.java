/*
 * Holds the optional font, font reference and colour choice that make up a table style's cell text
 * formatting. copy builds a new instance with a fresh copy of each part that is set, and toString
 * writes the set parts inside an a:tcTxStyle element.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.drawing.ColorChoice;
import com.syterel.office.drawing.FontReference;

public class TableCellTextStyle
{
	private Font font;
	private FontReference fontReference;
	private ColorChoice colorChoice;

    @Override
    public Object clone() throws CloneNotSupportedException
    {
    	return this.copy();
    }
    
    public TableCellTextStyle copy()
    {
    	TableCellTextStyle tableCellColorChoiceStyle = new TableCellTextStyle();
    	
    	if (this.font != null)
    	{
    		tableCellColorChoiceStyle.font = this.font.copy();
    	}
    	
    	if (this.fontReference != null)
    	{
    		tableCellColorChoiceStyle.fontReference = this.fontReference.copy();
    	}
    	
    	if (this.colorChoice != null)
    	{
    		tableCellColorChoiceStyle.colorChoice = this.colorChoice.copy();
    	}
    		
    	return tableCellColorChoiceStyle;
    }
	
	@Override
	public String toString()
	{
		// Children are written font, then font reference, then colour; with none set the result is
		// just the open and close tags.
		String xml = "<a:tcTxStyle>";
		
		if (font != null)
		{
			xml = xml + font.toString();
		}
		
		if (fontReference != null)
		{
			xml = xml + fontReference.toString();
		}
		
		if (colorChoice != null)
		{
			xml = xml + colorChoice.toString();
		}
		
		return xml + "</a:tcTxStyle>";
	}
}
