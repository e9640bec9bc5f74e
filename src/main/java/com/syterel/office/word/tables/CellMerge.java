/*
 * Records a tracked cell merge as an empty w:cellMerge element. Alongside the author, id and date
 * from TrackChange it holds a new and a prior vertical-merge state, both starting at NONE. copy()
 * duplicates all five fields, and clone, copyTrackChange and copyMarkup return that copy.
 */
package com.syterel.office.word.tables;

import com.syterel.office.Util;
import com.syterel.office.word.Markup;
import com.syterel.office.word.TrackChange;
import com.syterel.office.word.WordEnumUtil;

/** 
 * Represents a tracked change of table cell merging. 
 */
public class CellMerge extends TrackChange implements ICellMarkupElement {

	private VerticalMergeRevisionType verticalMerge;
	private VerticalMergeRevisionType verticalMergeOriginal;

	public CellMerge() {
		verticalMerge = VerticalMergeRevisionType.NONE;
		verticalMergeOriginal = VerticalMergeRevisionType.NONE;
	}

	@Override
	public TrackChange copyTrackChange() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public Markup copyMarkup() {
		return copy();
	}

	public CellMerge copy() {
		CellMerge copy = new CellMerge();

		copy.author = author;
		copy.date = date;
		copy.id = id;
		copy.verticalMerge = verticalMerge;
		copy.verticalMergeOriginal = verticalMergeOriginal;

		return copy;
	}

	@Override
	public String toString() {
		String item = "";

		if (author != null) {
			item += " w:author=\"" + Util.escapeXml(author) + "\"";
		}

		if (id > -1) {
			item += " w:id=\"" + id + "\"";
		}

		if (date != null) {
			item += " w:date=\"" + Util.formatDate(date) + "\"";
		}

		// A NONE state leaves its attribute out, so a default instance with only an author set
		// yields just the author attribute; each other state is turned into attribute text by
		// WordEnumUtil.
		if (verticalMerge != VerticalMergeRevisionType.NONE) {
			item += " w:vMerge=\"" + WordEnumUtil.toVerticalMergeRevisionTypeValue(verticalMerge) + "\"";
		}

		if (verticalMergeOriginal != VerticalMergeRevisionType.NONE) {
			item += " w:vMergeOrig=\"" + WordEnumUtil.toVerticalMergeRevisionTypeValue(verticalMergeOriginal) + "\"";
		}

		return "<w:cellMerge" + item + "/>";
	}

}
