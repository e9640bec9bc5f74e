/*
 * Holds overrides of table formatting and writes them as a w:tblPrEx fragment. It carries a subset
 * of the TableProperties fields, without the style id, floating positioning, overlap, bidiVisual,
 * band sizes, cantSplit or divId. It writes them with the same element names and relative order as
 * TableProperties. copy() copies each non-null nested object and the two enums by value, and
 * clone() returns that copy. There is no isEmpty here, so an untouched instance still yields
 * "<w:tblPrEx></w:tblPrEx>".
 */
package com.syterel.office.word.tables;

import com.syterel.office.word.BottomBorder;
import com.syterel.office.word.HorizontalAlignmentType;
import com.syterel.office.word.HorizontalInsideBorder;
import com.syterel.office.word.LeftBorder;
import com.syterel.office.word.RightBorder;
import com.syterel.office.word.Shading;
import com.syterel.office.word.TopBorder;
import com.syterel.office.word.VerticalInsideBorder;
import com.syterel.office.word.WordEnumUtil;

public class TablePropertyExceptions {
	private Shading shading;
	private TopBorder topBorder;
	private BottomBorder bottomBorder;
	private RightBorder rightBorder;
	private LeftBorder leftBorder;
	private VerticalInsideBorder verticalInsideBorder;
	private HorizontalInsideBorder horizontalInsideBorder;
	private Width cellMarginBottom;
	private Width cellMarginTop;
	private Width cellMarginRight;
	private Width cellMarginLeft;
	
	private Width cellSpacing;
	private Width indent;
	private TableStyleConditionalFormatting conditionalFormatting;
	private Width tableWidth;

	/**
	 * A value of NONE for either enum suppresses its element, w:jc or w:tblLayout, in toString.
	 */
	private HorizontalAlignmentType alignment = HorizontalAlignmentType.NONE;
	private TableLayout layout = TableLayout.NONE;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	/**
	 * Null fields stay null in the copy, and only non-null ones are copied, so a partly filled set
	 * of overrides is copied as partly filled.
	 */
	public TablePropertyExceptions copy() {
		TablePropertyExceptions copy = new TablePropertyExceptions();
		
		copy.alignment = alignment;
		
		if(bottomBorder != null)
		{
			copy.bottomBorder = bottomBorder.copy();
		}
		
		if(cellMarginBottom != null)
		{
			copy.cellMarginBottom = cellMarginBottom.copy();
		}
		
		if(cellMarginLeft != null)
		{
			copy.cellMarginLeft = cellMarginLeft.copy();
		}
		
		if(cellMarginRight != null)
		{
			copy.cellMarginRight = cellMarginRight.copy();
		}
		
		if(cellSpacing != null)
		{
			copy.cellSpacing = cellSpacing.copy();
		}
		
		if(cellMarginTop != null)
		{
			copy.cellMarginTop = cellMarginTop.copy();
		}
		
		if(horizontalInsideBorder != null)
		{
			copy.horizontalInsideBorder = horizontalInsideBorder.copy();
		}
		
		if(indent != null)
		{
			copy.indent = indent.copy();
		}
		
		copy.layout = layout;
		
		if(leftBorder != null)
		{
			copy.leftBorder = leftBorder.copy();
		}
		
		if(rightBorder != null)
		{
			copy.rightBorder = rightBorder.copyRightBorder();
		}
		
		if(shading != null)
		{
			copy.shading = shading.copy();
		}
		
		if(conditionalFormatting != null)
		{
			copy.conditionalFormatting = conditionalFormatting.copy();
		}
		
		if(topBorder != null)
		{
			copy.topBorder = topBorder.copyTopBorder();
		}
		
		if(verticalInsideBorder != null)
		{
			copy.verticalInsideBorder = verticalInsideBorder.copyVerticalInsideBorder();
		}
		
		if(tableWidth != null)
		{
			copy.tableWidth = tableWidth.copy();
		}
		
		return copy;
	}

	@Override
	public String toString() {
		String str = "<w:tblPrEx>";

		// Children go in the order tblW, jc, tblCellSpacing, tblInd, borders, shading, tblLayout,
		// cell margins, tblLook. This matches the relative order in TableProperties.toString.
		if (tableWidth != null) {
			str += tableWidth.toXml("tblW");
		}

		if (alignment != HorizontalAlignmentType.NONE) {
			str += "<w:jc w:val=\"" + WordEnumUtil.toHorizontalAlignmentTypeValue(alignment) + "\"/>";
		}

		if (cellSpacing != null) {
			str += cellSpacing.toXml("tblCellSpacing");
		}

		if (indent != null) {
			str += indent.toXml("tblInd");
		}

		// The wrapper is written only when at least one of the six borders is set, so all-null
		// borders leave no empty w:tblBorders.
		if (topBorder != null || bottomBorder != null || rightBorder != null || leftBorder != null || horizontalInsideBorder != null || verticalInsideBorder != null) {
			str += "<w:tblBorders>";

			// Border order here is top, left, bottom, right, insideH, insideV. It is the same
			// order as in TableProperties.toString, and changing either one changes its output.
			if (topBorder != null) {
				str += topBorder.toString();
			}

			if (leftBorder != null) {
				str += leftBorder.toString();
			}

			if (bottomBorder != null) {
				str += bottomBorder.toString();
			}

			if (rightBorder != null) {
				str += rightBorder.toString();
			}

			if (horizontalInsideBorder != null) {
				str += horizontalInsideBorder.toString();
			}

			if (verticalInsideBorder != null) {
				str += verticalInsideBorder.toString();
			}

			str += "</w:tblBorders>";
		}

		if (shading != null) {
			str += shading.toString();
		}

		if (layout != TableLayout.NONE) {
			str += "<w:tblLayout w:type=\"" + WordEnumUtil.toTableLayoutValue(layout) + "\"/>";
		}

		// Margins are grouped in one w:tblCellMar, written in the order top, left, bottom, right.
		// The wrapper is absent when all four are null.
		if (cellMarginBottom != null || cellMarginTop != null || cellMarginRight != null || cellMarginLeft != null) {
			str += "<w:tblCellMar>";

			if (cellMarginTop != null) {
				str += cellMarginTop.toXml("top");
			}

			if (cellMarginLeft != null) {
				str += cellMarginLeft.toXml("left");
			}

			if (cellMarginBottom != null) {
				str += cellMarginBottom.toXml("bottom");
			}

			if (cellMarginRight != null) {
				str += cellMarginRight.toXml("right");
			}

			str += "</w:tblCellMar>";
		}

		// tblLook built from the look flags comes last; for example, firstRow alone gives
		// w:val="0020".
		if (conditionalFormatting != null) {
			str += conditionalFormatting.toString();
		}

		str += "</w:tblPrEx>";
		
		return str;
	}
}
