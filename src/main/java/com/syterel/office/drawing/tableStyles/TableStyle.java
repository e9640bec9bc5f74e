/*
 * Models a whole table style: an id, a name and up to fourteen optional formatting parts, one per
 * table region, such as the banded rows and columns, the first and last rows and columns, the four
 * corner cells, the background and the whole table. copy produces an independent deep copy part by
 * part. toString serialises everything as an a:tblStyle element whose attributes come from the id
 * and name and whose children are the non-null parts.
 */
package com.syterel.office.drawing.tableStyles;

import com.syterel.office.Util;

public class TableStyle 
{
	private String styleId;
	private String styleName;
	
	private Band1Horizontal band1Horizontal;
	private Band1Vertical band1Vertical;
	private Band2Horizontal band2Horizontal;
	private Band2Vertical band2Vertical;
	private FirstColumn firstColumn;
	private FirstRow firstRow;
	private LastColumn lastColumn;
	private LastRow lastRow;
	private NortheastCell northeastCell;
	private NorthwestCell northwestCell;
	private SoutheastCell southeastCell;
	private SouthwestCell southwestCell;
	private TableBackground tableBackground;
	private WholeTable wholeTable;
	
	@Override
	public Object clone() throws CloneNotSupportedException
    {
    	return copy();
    }
	
	public TableStyle copy()
	{
		TableStyle copy = new TableStyle();
		
		if (this.band1Horizontal != null)
		{
			copy.band1Horizontal = this.band1Horizontal.copy();
		}
		
		if (this.band1Vertical != null)
		{
			copy.band1Vertical = this.band1Vertical.copy();
		}
		
		if (this.band2Horizontal != null)
		{
			copy.band2Horizontal = this.band2Horizontal.copy();
		}
		
		if (this.band2Vertical != null)
		{
			copy.band2Vertical = this.band2Vertical.copy();
		}
		
		if (this.firstColumn != null)
		{
			copy.firstColumn = this.firstColumn.copy();
		}
		
		if (this.firstRow != null)
		{
			copy.firstRow = this.firstRow.copy();
		}
		
		if (this.lastColumn != null)
		{
			copy.lastColumn = this.lastColumn.copy();
		}
		
		if (this.lastRow != null)
		{
			copy.lastRow = this.lastRow.copy();
		}
		
		if (this.northeastCell != null)
		{
			copy.northeastCell = this.northeastCell.copy();
		}
		
		if (this.northwestCell != null)
		{
			copy.northwestCell = this.northwestCell.copy();
		}
		
		if (this.southeastCell != null)
		{
			copy.southeastCell = this.southeastCell.copy();
		}
		
		if (this.southwestCell != null)
		{
			copy.southwestCell = this.southwestCell.copy();
		}
		
		if (this.tableBackground != null)
		{
			copy.tableBackground = this.tableBackground.copy();
		}
		
		if (this.wholeTable != null)
		{
			copy.wholeTable = this.wholeTable.copy();
		}
		
		// The id and name are strings, so the copy shares them by reference; every other part was
		// duplicated through its own copy above.
		copy.styleId = this.styleId;
		copy.styleName = this.styleName;
		
		return copy;		
	}
	
	@Override
	public String toString()
	{
		// Attributes are collected first and only then wrapped in the opening tag, so an unset id
		// and name give a bare <a:tblStyle>. Both values pass through Util.encodeEscapeCharacters
		// before being quoted.
		String xml = "";
		
		if (styleId != null)
		{
			xml = xml + " styleId=\"" + Util.encodeEscapeCharacters(styleId) + "\"";
		}
		
		if (styleName != null)
		{
			xml = xml + " styleName=\"" + Util.encodeEscapeCharacters(styleName) + "\"";
		}
		
		xml = "<a:tblStyle" + xml + ">";
		
		// Children are appended in this fixed order, which differs from the field order:
		// background, whole table, the four bands, last column, first column, last row, the
		// south-east and south-west cells, first row, then the north-east and north-west cells.
		// Reordering these blocks changes the XML produced.
		if (tableBackground != null)
		{
			xml = xml + tableBackground.toString();
		}
		
		if (wholeTable != null)
		{
			xml = xml + wholeTable.toString();
		}
		
		if (band1Horizontal != null)
		{
			// String concatenation calls toString implicitly, so this writes the same text as the
			// explicit calls in the other branches.
			xml = xml + band1Horizontal;
		}
		
		if (band2Horizontal != null)
		{
			xml = xml + band2Horizontal.toString();
		}
		
		if (band1Vertical != null)
		{
			xml = xml + band1Vertical.toString();
		}
		
		if (band2Vertical != null)
		{
			xml = xml + band2Vertical.toString();
		}
		
		if (lastColumn != null)
		{
			xml = xml + lastColumn.toString();
		}
		
		if (firstColumn != null)
		{
			xml = xml + firstColumn.toString();
		}
		
		if (lastRow != null)
		{
			xml = xml + lastRow.toString();
		}
		
		if (southeastCell != null)
		{
			xml = xml + southeastCell.toString();
		}
		
		if (southwestCell != null)
		{
			xml = xml + southwestCell.toString();
		}
		
		if (firstRow != null)
		{
			xml = xml + firstRow.toString();
		}
		
		if (northeastCell != null)
		{
			xml = xml + northeastCell.toString();
		}
		
		if (northwestCell != null)
		{
			xml = xml + northwestCell.toString();
		}
		
		return xml + "</a:tblStyle>";
	}
}
