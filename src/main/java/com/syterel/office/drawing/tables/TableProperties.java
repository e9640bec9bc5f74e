/*
 * Holds table-level settings: layout flags for right-to-left order, for highlighting the first or
 * last row or column and for banded rows or columns, an optional fill, and either an embedded
 * table style or a style id. copy produces an independent duplicate, and toString writes an
 * a:tblPr element. Table uses isEmpty on that output to decide whether to include it at all.
 */
package com.syterel.office.drawing.tables;

import com.syterel.office.Util;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.SolidFill;
import com.syterel.office.drawing.tableStyles.TableStyle;

public class TableProperties 
{	
	private TableStyle tableStyle;
	private String styleId;
	
	private boolean rtl;
	private boolean firstRow;
	private boolean firstColumn;
	private boolean lastRow;
	private boolean lastColumn;
	private boolean bandRow;
	private boolean bandCol;
	
	private PictureFill pictureFill;
	private GradientFill gradientFill;
	private GroupFill groupFill;
	private NoFill noFill;
	private PatternFill patternFill;
	private SolidFill solidFill;

	@Override
	public Object clone() throws CloneNotSupportedException
    {
    	return this.copy();
    }
	
	public TableProperties copy()
	{
		TableProperties properties = new TableProperties();
    	
    	
    	if (this.pictureFill != null)
    	{
    		properties.pictureFill = this.pictureFill.copy();
    	}
    	
    	if (this.gradientFill != null)
    	{
    		properties.gradientFill = this.gradientFill.copy();
    	}
    	
    	if (this.groupFill != null)
    	{
    		properties.groupFill = this.groupFill.copy();
    	}
    	
    	if (this.noFill != null)
    	{
    		properties.noFill = this.noFill.copy();
    	}
    	
    	if (this.patternFill != null)
    	{
    		properties.patternFill = this.patternFill.copy();
    	}
    	
    	if (this.solidFill != null)
    	{
    		properties.solidFill = this.solidFill.copy();
    	}
		
		if (this.tableStyle != null)
		{
			properties.tableStyle = this.tableStyle.copy();
		}
			
		// styleId is a string and the flags are booleans, so plain assignment gives the copy its
		// own values.
		properties.styleId = this.styleId;
		properties.bandCol = this.bandCol;
		properties.bandRow = this.bandRow;
		properties.firstColumn = this.firstColumn;
		properties.firstRow = this.firstRow;
		properties.lastColumn = this.lastColumn;
		properties.lastRow = this.lastRow;
		properties.rtl = this.rtl;

		return properties;
	}
	
	@Override
	public String toString()
	{
		// Each true flag adds one attribute with value 1, in the order rtl, firstRow, firstCol,
		// lastRow, lastCol, bandRow, bandCol; false flags add nothing.
		String xml = "";
		
		if (rtl)
		{
			xml = xml + " rtl=\"1\"";
		}
		
		if (firstRow)
		{
			xml = xml + " firstRow=\"1\"";
		}
		
		if (firstColumn)
		{
			xml = xml + " firstCol=\"1\"";
		}
		
		if (lastRow)
		{
			xml = xml + " lastRow=\"1\"";
		}
		
		if (lastColumn)
		{
			xml = xml + " lastCol=\"1\"";
		}
		
		if (bandRow)
		{
			xml = xml + " bandRow=\"1\"";
		}
		
		if (bandCol)
		{
			xml = xml + " bandCol=\"1\"";
		}
		
		xml = "<a:tblPr" + xml + ">";
		
		// Every non-null fill is appended, in the order none, solid, gradient, picture, pattern,
		// group.
		if (noFill != null)
		{
			xml = xml + noFill.toString();
		}
		
		if (solidFill != null)
		{
			xml = xml + solidFill.toString();
		}
		
		if (gradientFill != null)
		{
			xml = xml + gradientFill.toString();
		}
		
		if (pictureFill != null)
		{
			xml = xml + pictureFill.toString();
		}
		
		if (patternFill != null)
		{
			xml = xml + patternFill.toString();
		}
		
		if (groupFill != null)
		{
			xml = xml + groupFill.toString();
		}
		
		// An embedded table style takes precedence: when one is present, the style id is not
		// written even if it is set. Otherwise the id, passed through Util.encodeEscapeCharacters,
		// goes in an a:tableStyleId element.
		if (tableStyle != null)
		{
			xml = xml + tableStyle.toString();
		}
		else if (styleId != null)
		{
			xml = xml + "<a:tableStyleId>" + Util.encodeEscapeCharacters(styleId) + "</a:tableStyleId>";
		}
		
		return xml + "</a:tblPr>";
	}
	
	/**
	 * Returns true only for the exact text toString produces when no flag, fill, table style or
	 * style id is set; any attribute or child makes it false.
	 */
	static boolean isEmpty(String xml)
	{
		if (xml.equals("<a:tblPr></a:tblPr>"))
		{
			return true;
		}
		
		return false;
	}
}
