/*
 * Holds table-level formatting and serializes it to a w:tblPr fragment. copy() copies every
 * non-null nested object, including borders, margins, widths, shading, positioning and look flags,
 * and copies the enums, ints and style id by value; clone() returns that copy. toString() emits
 * children in a fixed order and skips fields at their defaults, so an untouched instance produces
 * "<w:tblPr></w:tblPr>". isEmpty() tests for exactly that text, which lets Table and
 * TableStyleConditionalFormattingProperties omit the element.
 */
package com.syterel.office.word.tables;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.Util;
import com.syterel.office.word.BottomBorder;
import com.syterel.office.word.HorizontalAlignmentType;
import com.syterel.office.word.HorizontalInsideBorder;
import com.syterel.office.word.LeftBorder;
import com.syterel.office.word.RightBorder;
import com.syterel.office.word.Shading;
import com.syterel.office.word.TopBorder;
import com.syterel.office.word.VerticalInsideBorder;
import com.syterel.office.word.WordEnumUtil;

public class TableProperties {
	/**
	 * These are the six border sides. If any one is non-null, toString writes a single
	 * w:tblBorders wrapper around the sides that are set.
	 */
	private TopBorder topBorder;
	private BottomBorder bottomBorder;
	private RightBorder rightBorder;
	private LeftBorder leftBorder;
	private VerticalInsideBorder verticalInsideBorder;
	private HorizontalInsideBorder horizontalInsideBorder;
	/**
	 * Cell margins are written inside one w:tblCellMar only when at least one is set. Each Width
	 * renders itself using the side name as its element name.
	 */
	private Width cellMarginBottom;
	private Width cellMarginTop;
	private Width cellMarginRight;
	private Width cellMarginLeft;
	private Shading shading;
	private Width tableWidth;
	private Width cellSpacing;
	private Width indent;
	private TableStyleConditionalFormatting conditionalFormatting;
	private FloatingTablePositioning floatingPositioning;

	/**
	 * Style reference. It is escaped with Util.escapeXml on output, and a null value omits
	 * w:tblStyle.
	 */
	private String styleId;
	/**
	 * FALSE writes nothing, TRUE writes the bare element, and any other value writes the element
	 * with w:val="0".
	 */
	private ExtendedBoolean bidiVisual = ExtendedBoolean.FALSE;
	private ExtendedBoolean cantSplit = ExtendedBoolean.FALSE;

	/**
	 * -1 means unset. toString writes w:divId only for 0 or more.
	 */
	private int divId = -1;
	private HorizontalAlignmentType alignment = HorizontalAlignmentType.NONE;
	private TableLayout layout = TableLayout.NONE;
	private TableOverlap overlap = TableOverlap.NONE;

	/**
	 * -1 means unset, and a value of 0 or more is written; for example, rowBandSize 1 gives
	 * <w:tblStyleRowBandSize w:val="1"/>.
	 */
	private int columnBandSize = -1;
	private int rowBandSize = -1;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public TableProperties copy() {
		TableProperties copy = new TableProperties();
		
		copy.alignment = alignment;
		
		if(bottomBorder != null)
		{
			copy.bottomBorder = bottomBorder.copy();
		}
		
		copy.cantSplit = cantSplit;
		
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
		
		copy.columnBandSize = columnBandSize;
		copy.divId = divId;
		
		if(floatingPositioning != null)
		{
			copy.floatingPositioning = floatingPositioning.copy();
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
		
		copy.overlap = overlap;
		
		if(rightBorder != null)
		{
			copy.rightBorder = rightBorder.copyRightBorder();
		}
		
		copy.bidiVisual = bidiVisual;
		copy.rowBandSize = rowBandSize;
		
		if(shading != null)
		{
			copy.shading = shading.copy();
		}
		
		copy.styleId = styleId;
		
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
		String str = "<w:tblPr>";

		// tblStyle comes first, so this line rebuilds the opening text instead of appending.
		// Placed after other appends, the reassignment would drop them.
		if (styleId != null) {
			str = "<w:tblPr><w:tblStyle w:val=\"" + Util.escapeXml(styleId) + "\"/>";
		}

		if (floatingPositioning != null) {
			str += floatingPositioning.toString();
		}

		if (overlap != TableOverlap.NONE) {
			str += "<w:tblOverlap w:val=\"" + WordEnumUtil.toTableOverlapValue(overlap) + "\"/>";
		}

		if (bidiVisual != ExtendedBoolean.FALSE) {
			if (bidiVisual == ExtendedBoolean.TRUE) {
				str += "<w:bidiVisual/>";
			} else {
				str += "<w:bidiVisual w:val=\"0\"/>";
			}
		}

		if (rowBandSize >= 0) {
			str += "<w:tblStyleRowBandSize w:val=\"" + rowBandSize + "\"/>";
		}

		if (columnBandSize >= 0) {
			str += "<w:tblStyleColBandSize w:val=\"" + columnBandSize + "\"/>";
		}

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

		// The wrapper is written only when some border exists, so no empty w:tblBorders appears.
		// Inside it, sides follow the order top, left, bottom, right, insideH, insideV, regardless
		// of field order.
		if (topBorder != null || bottomBorder != null || rightBorder != null || leftBorder != null || horizontalInsideBorder != null || verticalInsideBorder != null) {
			str += "<w:tblBorders>";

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

		// Margin sides are emitted in the order top, left, bottom, right, whatever order the
		// fields are declared in.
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

		if (cantSplit != ExtendedBoolean.FALSE) {
			if (cantSplit == ExtendedBoolean.TRUE) {
				str += "<w:cantSplit/>";
			} else {
				str += "<w:cantSplit w:val=\"0\"/>";
			}
		}

		if (divId >= 0) {
			str += "<w:divId w:val=\"" + divId + "\"/>";
		}

		// The look flags are rendered by TableStyleConditionalFormatting as a w:tblLook element,
		// which is always the last child before the closing tag.
		if (conditionalFormatting != null) {
			str += conditionalFormatting.toString();
		}

		str += "</w:tblPr>";
		
		return str;
	}

	/**
	 * An exact string comparison: true only for the untouched output and false for anything else.
	 * A null text throws NullPointerException.
	 */
	public static boolean isEmpty(String text) {
		if (text.equals("<w:tblPr></w:tblPr>")) {
			return true;
		} else {
			return false;
		}
	}
}
