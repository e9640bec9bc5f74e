/*
 * Collects matrix-level layout settings and writes them as an m:mPr string: base justification,
 * row and column spacing with their rules, column gap, per-column definitions, placeholder hiding
 * and control properties. Numeric settings use -1 as the unset marker and enum settings use NONE.
 * Unset values are skipped, so a default instance prints as the bare wrapper that isEmpty matches.
 * copy duplicates each MatrixColumn and the control properties, and shares the enum values.
 */
package com.syterel.office.word.math;

import com.syterel.office.ExtendedBoolean;
import com.syterel.office.word.WordEnumUtil;

import java.util.ArrayList;
import java.util.List;

public class MatrixProperties {

	private VerticalJustification verticalJustification;
	/**
	 * toString treats any value below 0 as unset; 0 itself is written.
	 */
	private int columnGap;
	private SpacingRule columnGapRule;
	private int columnSpacing;
	private List<MatrixColumn> columns;	
	/**
	 * FALSE omits the element, TRUE writes <m:plcHide/>, and any other value writes it with
	 * m:val="0".
	 */
	private ExtendedBoolean hidePlaceholder;
	private int rowSpacing;
	private SpacingRule rowSpacingRule;
	private ControlProperties controlProperties;
	
	public MatrixProperties() {
		verticalJustification = VerticalJustification.NONE;
		columnGap = -1;
		columnGapRule = SpacingRule.NONE;
		columnSpacing = -1;
		columns = new ArrayList<MatrixColumn>();
		hidePlaceholder = ExtendedBoolean.FALSE;
		rowSpacing = -1;
		rowSpacingRule = SpacingRule.NONE;
		controlProperties = new ControlProperties();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	public MatrixProperties copy() {
		MatrixProperties copy = new MatrixProperties();

		for (MatrixColumn item : columns) {
			copy.columns.add(item.copy());
		}

		copy.controlProperties = controlProperties.copy();
		copy.hidePlaceholder = hidePlaceholder;
		copy.verticalJustification = verticalJustification;
		copy.columnGap = columnGap;
		copy.columnGapRule = columnGapRule;
		copy.columnSpacing = columnSpacing;
		copy.rowSpacing = rowSpacing;
		copy.rowSpacingRule = rowSpacingRule;
		
		return copy;
	}

	@Override
	public String toString() {
		String property = "<m:mPr>";
		
		// Children are appended in a fixed sequence: baseJc, plcHide, rSpRule, cGpRule, rSp, cSp,
		// cGp, mcs, then control properties. Reordering these blocks changes the XML produced.
		if (verticalJustification != VerticalJustification.NONE) {
			property = "<m:mPr>" + "<m:baseJc m:val=\"" + WordEnumUtil.toVerticalJustificationValue(verticalJustification) + "\"/>";
		}

		if (hidePlaceholder != ExtendedBoolean.FALSE) {
			if (hidePlaceholder == ExtendedBoolean.TRUE) {
				property += "<m:plcHide/>";
			} else {
				property += "<m:plcHide m:val=\"0\"/>";
			}
		}
		
		if (rowSpacingRule != SpacingRule.NONE) {
			property += "<m:rSpRule m:val=\"" + WordEnumUtil.toSpacingRuleValue(rowSpacingRule) + "\"/>";
		}
		
		if (columnGapRule != SpacingRule.NONE) {
			property += "<m:cGpRule m:val=\"" + WordEnumUtil.toSpacingRuleValue(columnGapRule) + "\"/>";
		}
		
		if (rowSpacing >= 0) {
			property += "<m:rSp m:val=\"" + rowSpacing + "\"/>";
		}
		
		if (columnSpacing >= 0) {
			property += "<m:cSp m:val=\"" + columnSpacing + "\"/>";
		}
		
		if (columnGap >= 0) {
			property += "<m:cGp m:val=\"" + columnGap + "\"/>";
		}
		
		// The m:mcs wrapper is written only when at least one column exists, so an empty list adds
		// nothing rather than an empty pair of tags.
		if (columns.size() > 0) {
			property += "<m:mcs>";
			for (int i = 0; i < columns.size(); i++) {
				property += columns.get(i).toString();
			}

			property += "</m:mcs>";
		}

		String control = controlProperties.toString();
		if (!ControlProperties.isEmpty(control)) {
			property += control;
		}

		property += "</m:mPr>";

		return property;
	}

	/**
	 * Matches only the exact opening and closing tags, which toString returns when every field is
	 * at its constructor default and ControlProperties.isEmpty accepts the control string.
	 */
	static boolean isEmpty(String property) {
		if (property.equals("<m:mPr></m:mPr>")) {
			return true;
		}

		return false;
	}
}
