/*
 * Holds the formatting of one table row and writes it as a w:trPr XML fragment. copy() makes a
 * deep copy: it copies each non-null nested object through its own copy() and shares the enum and
 * ExtendedBoolean values, and clone() returns that copy. toString() appends child elements in a
 * fixed order and skips any field left at its default (null, -1, NONE or FALSE). An untouched
 * instance therefore yields exactly "<w:trPr></w:trPr>", which isEmpty() recognizes so callers can
 * leave the element out.
 */
package com.syterel.office.word.tables;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.word.ConditionalFormatting;
import com.syterel.office.word.HorizontalAlignmentType;
import com.syterel.office.word.WordEnumUtil;

public class RowProperties {
	private Width widthBefore;
	private Width widthAfter;
	private RowHeight rowHeight;
	private ConditionalFormatting conditionalFormatting;
	private Width cellSpacing;
	private DeletedRow deletedRow;
	private InsertedRow insertedRow;

	/**
	 * -1 means unset. toString writes w:gridBefore and w:gridAfter only when the value is 0 or
	 * more, so gridBefore 2 gives <w:gridBefore w:val="2"/>.
	 */
	private int gridAfter = -1;
	private int gridBefore = -1;

	/**
	 * For hidden, tableHeader and cantSplit, FALSE writes nothing, TRUE writes the bare element,
	 * and any other value writes the element with w:val="0".
	 */
	private ExtendedBoolean hidden = ExtendedBoolean.FALSE;

	private HorizontalAlignmentType alignment = HorizontalAlignmentType.NONE;
	/**
	 * Unset at -1. toString tests divId > -1, so a value of 0 is still written.
	 */
	private long divId = -1;

	private ExtendedBoolean tableHeader = ExtendedBoolean.FALSE;
	private ExtendedBoolean cantSplit = ExtendedBoolean.FALSE;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	/**
	 * Null nested fields stay null in the copy. Non-null ones are copied through their own copy()
	 * methods, so changing the copy's row height or widths leaves this instance as it was.
	 */
	public RowProperties copy() {
		RowProperties copy = new RowProperties();
		
		copy.alignment = alignment;
		copy.cantSplit = cantSplit;
		
		if(cellSpacing != null)
		{
			copy.cellSpacing = cellSpacing.copy();
		}
		
		if(conditionalFormatting != null)
		{
			copy.conditionalFormatting = conditionalFormatting.copy();
		}
		
		if(deletedRow != null)
		{
			copy.deletedRow = deletedRow.copy();
		}
		
		copy.divId = divId;
		copy.gridAfter = gridAfter;
		copy.gridBefore = gridBefore;
		copy.tableHeader = tableHeader;
		
		if(rowHeight != null)
		{
			copy.rowHeight = rowHeight.copy();
		}
		
		copy.hidden = hidden;
		
		if(insertedRow != null)
		{
			copy.insertedRow = insertedRow.copy();
		}
		
		if(widthAfter != null)
		{
			copy.widthAfter = widthAfter.copy();
		}
		
		if(widthBefore != null)
		{
			copy.widthBefore = widthBefore.copy();
		}
		
		return copy;
	}

	@Override
	public String toString() {
		String str = "<w:trPr>";

		// cnfStyle is the first child, so this line rebuilds the opening text instead of appending
		// to it. If the block were moved below other appends, the reassignment would discard
		// everything appended before it.
		if (conditionalFormatting != null) {
			str = "<w:trPr><w:cnfStyle w:val=\"" + conditionalFormatting.toString() + "\"/>";
		}

		if (divId > -1) {
			str += "<w:divId w:val=\"" + divId + "\"/>";
		}

		if (gridBefore >= 0) {
			str += "<w:gridBefore w:val=\"" + gridBefore + "\"/>";
		}

		if (gridAfter >= 0) {
			str += "<w:gridAfter w:val=\"" + gridAfter + "\"/>";
		}

		if (widthBefore != null) {
			str += widthBefore.toXml("wBefore");
		}

		if (widthAfter != null) {
			str += widthAfter.toXml("wAfter");
		}

		if (cantSplit != ExtendedBoolean.FALSE) {
			if (cantSplit == ExtendedBoolean.TRUE) {
				str += "<w:cantSplit/>";
			} else {
				str += "<w:cantSplit w:val=\"0\"/>";
			}
		}

		if (rowHeight != null) {
			str += rowHeight.toString();
		}

		if (cellSpacing != null) {
			str += cellSpacing.toXml("tblCellSpacing");
		}

		if (alignment != HorizontalAlignmentType.NONE) {
			str += "<w:jc w:val=\"" + WordEnumUtil.toHorizontalAlignmentTypeValue(alignment) + "\"/>";
		}

		if (hidden != ExtendedBoolean.FALSE) {
			if (hidden == ExtendedBoolean.TRUE) {
				str += "<w:hidden/>";
			} else {
				str += "<w:hidden w:val=\"0\"/>";
			}
		}

		if (tableHeader != ExtendedBoolean.FALSE) {
			if (tableHeader == ExtendedBoolean.TRUE) {
				str += "<w:tblHeader/>";
			} else {
				str += "<w:tblHeader w:val=\"0\"/>";
			}
		}

		if (insertedRow != null) {
			str += insertedRow.toString();
		}

		if (deletedRow != null) {
			str += deletedRow.toString();
		}

		str += "</w:trPr>";
		
		return str;
	}

	/**
	 * Compares against the exact text of an untouched toString() result, so any element or
	 * attribute makes it false. A null text throws NullPointerException from equals.
	 */
	public static boolean isEmpty(String text) {
		if (text.equals("<w:trPr></w:trPr>")) {
			return true;
		} else {
			return false;
		}
	}
}
