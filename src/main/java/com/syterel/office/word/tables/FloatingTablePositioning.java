/*
 * Holds the placement of a floating table and serialises it as a self-closing w:tblpPr element.
 * Distances from text and the X and Y positions start at -1, and the alignments and anchors at
 * NONE. toString writes an attribute only for a field that has been set, meaning a number of 0 or
 * more or a value other than NONE. copy() takes every field directly.
 */
package com.syterel.office.word.tables;

import com.syterel.office.word.AnchorLocation;
import com.syterel.office.word.HorizontalAlignmentLocation;
import com.syterel.office.word.VerticalAlignmentLocation;
import com.syterel.office.word.WordEnumUtil;

public class FloatingTablePositioning {

	private int bottomFromText;
	private int topFromText;
	private int leftFromText;
	private int rightFromText;
	private int tablePositionX;
	private HorizontalAlignmentLocation horizontalAlignment;
	private int tablePositionY;
	private VerticalAlignmentLocation verticalAlignment;

	private AnchorLocation horizontalAnchor;
	private AnchorLocation verticalAnchor;

	public FloatingTablePositioning() {
		bottomFromText = -1;
		topFromText = -1;
		leftFromText = -1;
		rightFromText = -1;
		tablePositionX = -1;
		horizontalAlignment = HorizontalAlignmentLocation.NONE;
		tablePositionY = -1;
		verticalAlignment = VerticalAlignmentLocation.NONE;

		horizontalAnchor = AnchorLocation.NONE;
		verticalAnchor = AnchorLocation.NONE;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public FloatingTablePositioning copy() {
		FloatingTablePositioning copy = new FloatingTablePositioning();

		copy.tablePositionX = tablePositionX;
		copy.tablePositionY = tablePositionY;
		copy.bottomFromText = bottomFromText;
		copy.horizontalAnchor = horizontalAnchor;
		copy.leftFromText = leftFromText;
		copy.horizontalAlignment = horizontalAlignment;
		copy.verticalAlignment = verticalAlignment;
		copy.rightFromText = rightFromText;
		copy.topFromText = topFromText;
		copy.verticalAnchor = verticalAnchor;

		return copy;
	}

	@Override
	public String toString() {
		String value = "<w:tblpPr";

		// The opening is rebuilt here rather than appended to, which gives the same text; with
		// every field unset the output is just <w:tblpPr/>.
		if (bottomFromText >= 0) {
			value = "<w:tblpPr w:bottomFromText=\"" + bottomFromText + "\"";
		}

		if (topFromText >= 0) {
			value += " w:topFromText=\"" + topFromText + "\"";
		}

		if (leftFromText >= 0) {
			value += " w:leftFromText=\"" + leftFromText + "\"";
		}

		if (rightFromText >= 0) {
			value += " w:rightFromText=\"" + rightFromText + "\"";
		}

		if (tablePositionX >= 0) {
			value += " w:tblpX=\"" + tablePositionX + "\"";
		}

		// Alignment values are turned into attribute text by WordEnumUtil; tblpXSpec is placed
		// right after tblpX, and tblpYSpec right after tblpY.
		if (horizontalAlignment != HorizontalAlignmentLocation.NONE) {
			value += " w:tblpXSpec=\"" + WordEnumUtil.toHorizontalAlignmentLocationValue(horizontalAlignment) + "\"";
		}

		if (tablePositionY >= 0) {
			value += " w:tblpY=\"" + tablePositionY + "\"";
		}

		if (verticalAlignment != VerticalAlignmentLocation.NONE) {
			value += " w:tblpYSpec=\"" + WordEnumUtil.toVerticalAlignmentLocationValue(verticalAlignment) + "\"";
		}

		// Both anchors share one mapping, WordEnumUtil.toAnchorLocationValue, and are written
		// after all the positions.
		if (horizontalAnchor != AnchorLocation.NONE) {
			value += " w:horzAnchor=\"" + WordEnumUtil.toAnchorLocationValue(horizontalAnchor) + "\"";
		}

		if (verticalAnchor != AnchorLocation.NONE) {
			value += " w:vertAnchor=\"" + WordEnumUtil.toAnchorLocationValue(verticalAnchor) + "\"";
		}

		value += "/>";

		return value;
	}

}
