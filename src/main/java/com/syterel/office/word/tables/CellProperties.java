/*
 * Holds the formatting settings of one table cell and serialises them as a w:tcPr element. Every
 * setting starts unset: null objects, a gridSpan of -1, FALSE flags and NONE enums, and toString
 * writes only the set ones in a fixed order, so a default instance yields just the empty wrapper.
 * copy() duplicates nested objects through their own copy methods and takes flag, enum and number
 * fields directly. isEmpty lets a caller such as Cell detect that bare wrapper and skip it.
 */
package com.syterel.office.word.tables;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.word.BottomBorder;
import com.syterel.office.word.ConditionalFormatting;
import com.syterel.office.word.HorizontalInsideBorder;
import com.syterel.office.word.LeftBorder;
import com.syterel.office.word.RightBorder;
import com.syterel.office.word.Shading;
import com.syterel.office.word.TextDirection;
import com.syterel.office.word.TopBorder;
import com.syterel.office.word.TopLeftBottomRightDiagonalBorder;
import com.syterel.office.word.TopRightBottomLeftDiagonalBorder;
import com.syterel.office.word.VerticalAlignmentType;
import com.syterel.office.word.VerticalInsideBorder;
import com.syterel.office.word.WordEnumUtil;

public class CellProperties {

	/**
	 * Number of grid columns the cell spans; a negative value such as the default -1 is not
	 * written, while 0 and above are.
	 */
	private int gridSpan;
	/**
	 * The noWrap, hideMark and fitText flags are written only when not FALSE: TRUE gives the bare
	 * element and any other value gives the element with w:val="0".
	 */
	private ExtendedBoolean noWrap;
	private ExtendedBoolean hideMark;
	private TopBorder topBorder;
	private BottomBorder bottomBorder;
	private RightBorder rightBorder;
	private LeftBorder leftBorder;
	private VerticalInsideBorder verticalInsideBorder;
	private HorizontalInsideBorder horizontalInsideBorder;
	private TopRightBottomLeftDiagonalBorder diagonalBorderTopRightBottomLeft;
	private TopLeftBottomRightDiagonalBorder diagonalBorderTopLeftBottomRight;
	private HorizontallyMergedCell horizontallyMergedCell;
	private VerticallyMergedCell verticallyMergedCell;
	private Shading shading;
	private Width preferredWidth;
	private Width bottomMargin;
	private Width topMargin;
	private Width rightMargin;
	private Width leftMargin;
	private ConditionalFormatting conditionalFormatting;
	private ExtendedBoolean fitText;
	private TextDirection textDirection;
	private VerticalAlignmentType verticalAlignment;
	/**
	 * Tracked merge change for the cell, written as the last child inside w:tcPr.
	 */
	private CellMerge cellMerge;

	public CellProperties() {
		gridSpan = -1;
		noWrap = ExtendedBoolean.FALSE;
		fitText = ExtendedBoolean.FALSE;
		hideMark = ExtendedBoolean.FALSE;

		verticalAlignment = VerticalAlignmentType.NONE;
		textDirection = TextDirection.NONE;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public CellProperties copy() {
		CellProperties copy = new CellProperties();

		// Each nested object is copied only when set, so unset fields stay null in the copy; some
		// border types use their own type-specific copy methods.
		if (bottomBorder != null) {
			copy.bottomBorder = bottomBorder.copy();
		}

		if (bottomMargin != null) {
			copy.bottomMargin = bottomMargin.copy();
		}

		if (conditionalFormatting != null) {
			copy.conditionalFormatting = conditionalFormatting.copy();
		}

		copy.fitText = fitText;
		copy.gridSpan = gridSpan;
		copy.hideMark = hideMark;

		if (horizontalInsideBorder != null) {
			copy.horizontalInsideBorder = horizontalInsideBorder.copy();
		}

		copy.horizontallyMergedCell = horizontallyMergedCell;

		if (leftBorder != null) {
			copy.leftBorder = leftBorder.copy();
		}

		if (leftMargin != null) {
			copy.leftMargin = leftMargin.copy();
		}

		if (cellMerge != null) {
			copy.cellMerge = cellMerge.copy();
		}

		copy.noWrap = noWrap;

		if (rightBorder != null) {
			copy.rightBorder = rightBorder.copyRightBorder();
		}

		if (rightMargin != null) {
			copy.rightMargin = rightMargin.copy();
		}

		if (shading != null) {
			copy.shading = shading.copy();
		}

		copy.textDirection = textDirection;

		if (topBorder != null) {
			copy.topBorder = topBorder.copyTopBorder();
		}

		if (diagonalBorderTopLeftBottomRight != null) {
			copy.diagonalBorderTopLeftBottomRight = diagonalBorderTopLeftBottomRight.copyTopLeftBottomRightDiagonalBorder();
		}

		if (topMargin != null) {
			copy.topMargin = topMargin.copy();
		}

		if (diagonalBorderTopRightBottomLeft != null) {
			copy.diagonalBorderTopRightBottomLeft = diagonalBorderTopRightBottomLeft.copyTopRightBottomLeftDiagonalBorder();
		}

		copy.verticalAlignment = verticalAlignment;

		if (verticalInsideBorder != null) {
			copy.verticalInsideBorder = verticalInsideBorder.copyVerticalInsideBorder();
		}

		if (verticallyMergedCell != null) {
			copy.verticallyMergedCell = verticallyMergedCell.copy();
		}

		if (preferredWidth != null) {
			copy.preferredWidth = preferredWidth.copy();
		}

		return copy;
	}

	@Override
	public String toString() {
		String value = "<w:tcPr>";

		// The opening is rebuilt with cnfStyle straight after it, which puts the conditional
		// formatting ahead of every other child; conditionalFormatting.toString supplies the w:val
		// text.
		if (conditionalFormatting != null) {
			value = "<w:tcPr><w:cnfStyle w:val=\"" + conditionalFormatting.toString() + "\"/>";
		}

		if (preferredWidth != null) {
			value += preferredWidth.toXml("tcW");
		}

		if (gridSpan >= 0) {
			value += "<w:gridSpan w:val=\"" + gridSpan + "\"/>";
		}

		if (horizontallyMergedCell != null) {
			value += horizontallyMergedCell.toString();
		}

		if (verticallyMergedCell != null) {
			value += verticallyMergedCell.toString();
		}

		// The w:tcBorders wrapper is opened only when at least one of the eight borders is set, so
		// no empty wrapper appears; inside it the order is top, left, bottom, right, inside
		// horizontal, inside vertical, then the two diagonals.
		if (topBorder != null || bottomBorder != null || rightBorder != null || leftBorder != null || horizontalInsideBorder != null || verticalInsideBorder != null || diagonalBorderTopRightBottomLeft != null || diagonalBorderTopLeftBottomRight != null) {
			value += "<w:tcBorders>";

			if (topBorder != null) {
				value += topBorder.toString();
			}

			if (leftBorder != null) {
				value += leftBorder.toString();
			}

			if (bottomBorder != null) {
				value += bottomBorder.toString();
			}

			if (rightBorder != null) {
				value += rightBorder.toString();
			}

			if (horizontalInsideBorder != null) {
				value += horizontalInsideBorder.toString();
			}

			if (verticalInsideBorder != null) {
				value += verticalInsideBorder.toString();
			}

			if (diagonalBorderTopLeftBottomRight != null) {
				value += diagonalBorderTopLeftBottomRight.toString();
			}

			if (diagonalBorderTopRightBottomLeft != null) {
				value += diagonalBorderTopRightBottomLeft.toString();
			}

			value += "</w:tcBorders>";
		}

		if (shading != null) {
			value += shading.toString();
		}

		if (noWrap != ExtendedBoolean.FALSE) {
			if (noWrap == ExtendedBoolean.TRUE) {
				value += "<w:noWrap/>";
			} else {
				value += "<w:noWrap w:val=\"0\"/>";
			}
		}

		// Margins follow the same pattern: w:tcMar appears only if some margin is set, and each
		// margin writes itself through Width.toXml with its side as the element name, in top,
		// left, bottom, right order.
		if (bottomMargin != null || topMargin != null || rightMargin != null || leftMargin != null) {
			value += "<w:tcMar>";

			if (topMargin != null) {
				value += topMargin.toXml("top");
			}

			if (leftMargin != null) {
				value += leftMargin.toXml("left");
			}

			if (bottomMargin != null) {
				value += bottomMargin.toXml("bottom");
			}

			if (rightMargin != null) {
				value += rightMargin.toXml("right");
			}

			value += "</w:tcMar>";
		}

		// Text direction and vertical alignment become w:val attributes mapped through
		// WordEnumUtil, and NONE means unset.
		if (textDirection != TextDirection.NONE) {
			value += "<w:textDirection w:val=\"" + WordEnumUtil.toTextDirectionValue(textDirection) + "\"/>";
		}

		if (fitText != ExtendedBoolean.FALSE) {
			if (fitText == ExtendedBoolean.TRUE) {
				value += "<w:tcFitText/>";
			} else {
				value += "<w:tcFitText w:val=\"0\"/>";
			}
		}

		if (verticalAlignment != VerticalAlignmentType.NONE) {
			value += "<w:vAlign w:val=\"" + WordEnumUtil.toVerticalAlignmentTypeValue(verticalAlignment) + "\"/>";
		}

		if (hideMark != ExtendedBoolean.FALSE) {
			if (hideMark == ExtendedBoolean.TRUE) {
				value += "<w:hideMark/>";
			} else {
				value += "<w:hideMark w:val=\"0\"/>";
			}
		}

		if (cellMerge != null) {
			value += cellMerge.toString();
		}

		value += "</w:tcPr>";

		return value;
	}

	/**
	 * Returns true only for the exact text of an empty w:tcPr, so any written child, even an
	 * explicit noWrap with w:val="0", makes it false; a null argument throws NullPointerException
	 * because equals is called on it.
	 */
	public static boolean isEmpty(String value) {
		if (value.equals("<w:tcPr></w:tcPr>")) {
			return true;
		}

		return false;
	}

}
