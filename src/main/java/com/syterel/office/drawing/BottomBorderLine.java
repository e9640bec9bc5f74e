/*
 * Describes a bottom border line and serializes it as an a:lnB element. Width, cap, compound type
 * and alignment become attributes, while fills, dash, join and line-end settings become children.
 * copy produces a duplicate, copying each set child object and each dash stop. Unset state is
 * marked by null references, NONE enum values and a miter limit of -1.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * This class specifies the bottom border line.
 */
public class BottomBorderLine {

	private PenAlignmentType alignment = PenAlignmentType.NONE;
	private LineCap lineCap = LineCap.NONE;
	private CompoundLineType compoundType = CompoundLineType.NONE;
	private Unit width;
	private boolean hasBevel;
	/**
	 * Never null; an empty list writes no custDash element.
	 */
	private List<DashStop> dashes = new ArrayList<DashStop>();
	private GradientFill gradientFill;
	private HeadEnd headEnd;
	/**
	 * -1 means unset; toString writes a:miter only for values of 0 or more, so 0 itself is
	 * written.
	 */
	private int miterLimit = -1;
	private NoFill noFill;
	private PatternFill patternFill;
	private PresetLineDash presetDash = PresetLineDash.NONE;
	private boolean hasRound;
	private SolidFill solidFill;
	private TailEnd tailEnd;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public BottomBorderLine copy() {
		BottomBorderLine copy = new BottomBorderLine();

		copy.alignment = alignment;
		copy.lineCap = lineCap;
		copy.compoundType = compoundType;

		if (width != null) {
			copy.width = width.copy();
		}

		copy.hasBevel = hasBevel;

		// Each dash stop is copied into the new object's own list, which its field initializer has
		// already created.
		for (DashStop item : dashes) {
			copy.dashes.add(item.copy());
		}

		if (gradientFill != null) {
			copy.gradientFill = gradientFill.copy();
		}

		if (headEnd != null) {
			copy.headEnd = headEnd.copy();
		}

		copy.miterLimit = miterLimit;

		if (noFill != null) {
			copy.noFill = noFill.copy();
		}

		if (patternFill != null) {
			copy.patternFill = patternFill.copy();
		}

		copy.presetDash = presetDash;
		copy.hasRound = hasRound;

		if (solidFill != null) {
			copy.solidFill = solidFill.copy();
		}

		if (tailEnd != null) {
			copy.tailEnd = tailEnd.copy();
		}

		return copy;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();

		String postfix = "";

		if (width != null) {
			postfix += " w=\"" + width.toXmlValue() + "\"";
		}

		if (lineCap != LineCap.NONE) {
			postfix += " cap=\"" + DrawingEnumUtil.toLineCapValue(lineCap) + "\"";
		}

		if (compoundType != CompoundLineType.NONE) {
			postfix += " cmpd=\"" + DrawingEnumUtil.toCompoundLineTypeValue(compoundType) + "\"";
		}

		if (alignment != PenAlignmentType.NONE) {
			postfix += " algn=\"" + DrawingEnumUtil.toPenAlignmentTypeValue(alignment) + "\"";
		}

		builder.append("<a:lnB" + postfix + ">");

		// Each of the four fills is checked on its own, so every set fill is written, in the order
		// noFill, solidFill, gradientFill, patternFill.
		if (noFill != null) {
			builder.append(noFill.toString());
		}

		if (solidFill != null) {
			builder.append(solidFill.toString());
		}

		if (gradientFill != null) {
			builder.append(gradientFill.toString());
		}

		if (patternFill != null) {
			builder.append(patternFill.toString());
		}

		// Preset dash and custom dash stops are also checked independently; custDash wraps the
		// stops in list order.
		if (presetDash != PresetLineDash.NONE) {
			builder.append("<a:prstDash val=\"" + DrawingEnumUtil.toPresetLineDashValue(presetDash) + "\"/>");
		}

		if (dashes.size() > 0) {
			builder.append("<a:custDash>");

			for (int i = 0; i < dashes.size(); i++) {
				builder.append(dashes.get(i).toString());
			}

			builder.append("</a:custDash>");
		}

		// The round, bevel and miter joins each follow their own flag or value; line ends come
		// last, head before tail.
		if (hasRound) {
			builder.append("<a:round/>");
		}

		if (hasBevel) {
			builder.append("<a:bevel/>");
		}

		if (miterLimit >= 0) {
			builder.append("<a:miter lim=\"" + miterLimit + "\"/>");
		}

		if (headEnd != null) {
			builder.append(headEnd.toString());
		}

		if (tailEnd != null) {
			builder.append(tailEnd.toString());
		}

		builder.append("</a:lnB>");

		return builder.toString();
	}
}
