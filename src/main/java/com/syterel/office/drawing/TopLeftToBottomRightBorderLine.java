/*
 * Builds an a:lnTlToBr line element: width, cap, compound type and alignment become attributes,
 * and fills, dash, join, miter and line ends become child elements. Each optional setting has an
 * unset state (null, the NONE enum value, false, or a miterLimit below 0) that keeps it out of the
 * output. copy gives an independent deep copy and clone returns it.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

public class TopLeftToBottomRightBorderLine
{	
	/**
	 * Created once at declaration and never replaced in this class, so it is never null; copy and
	 * toString read it without a check.
	 */
	private List<DashStop> dashStops = new ArrayList<DashStop>();
	private PresetLineDash dash;
	private Unit width;
	private boolean bevel;
	private boolean round;
	private LineCap cap;
	private CompoundLineType compoundLine;
	private PenAlignmentType alignment;

	private GradientFill gradientFill;
	private HeadEnd headEnd;
	private NoFill noFill;
	private PatternFill patternFill;
	private SolidFill solidFill;
	private TailEnd tailEnd;
	
	private int miterLimit;

	public TopLeftToBottomRightBorderLine()
	{
		// These defaults are the unset states, -1 for miterLimit and NONE for each enum, so a new
		// line writes just <a:lnTlToBr></a:lnTlToBr>.
		miterLimit = -1;
		dash = PresetLineDash.NONE;
		alignment = PenAlignmentType.NONE;
		cap = LineCap.NONE;
		compoundLine = CompoundLineType.NONE;
	}

	/**
	 * Never throws, because it delegates to copy rather than Object.clone, so no Cloneable is
	 * needed.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return copy();
	}
	
	/**
	 * Deep copy. Units, fills, ends and each dash stop go through their own copy, so editing the
	 * copy leaves this object unchanged. Enums, booleans and miterLimit are copied by value.
	 */
	public TopLeftToBottomRightBorderLine copy()
	{
		TopLeftToBottomRightBorderLine copy = new TopLeftToBottomRightBorderLine();
		copy.alignment = alignment;
		copy.cap = cap;
		copy.compoundLine = compoundLine;
	
		if (width != null)
		{
			copy.width = width.copy();
		}
	
		copy.bevel = bevel;
	
		// The copy's list starts empty from its field initializer, so appending here gives the
		// same count and order of stops.
		for (int i = 0; i < dashStops.size(); i++)
		{
			copy.dashStops.add(dashStops.get(i).copy());
		}
	
		if (gradientFill != null)
		{
			copy.gradientFill = gradientFill.copy();
		}
	
		if (headEnd != null)
		{
			copy.headEnd = headEnd.copy();
		}
	
		copy.miterLimit = miterLimit;
	
		if (noFill != null)
		{
			copy.noFill = noFill.copy();
		}
	
		if (patternFill != null)
		{
			copy.patternFill = patternFill.copy();
		}
	
		copy.dash = dash;
		copy.round = round;
	
		if (solidFill != null)
		{
			copy.solidFill = solidFill.copy();
		}
	
		if (tailEnd != null)
		{
			copy.tailEnd = tailEnd.copy();
		}
	
		return copy;
	}
	
	@Override
	public String toString()
	{
		String text;
		text = "";
	
		if (width != null)
		{
			text = text + " w=\"" + width.toXmlValue() + "\"";
		}
	
		// Enum values go through DrawingEnumUtil to get their XML text; NONE skips the attribute.
		if (cap != LineCap.NONE)
		{
			text = text + " cap=\"" + DrawingEnumUtil.toLineCapValue(cap) + "\"";
		}
	
		if (compoundLine != CompoundLineType.NONE)
		{
			text = text + " cmpd=\"" + DrawingEnumUtil.toCompoundLineTypeValue(compoundLine) + "\"";
		}
	
		if (alignment != PenAlignmentType.NONE)
		{
			text = text + " algn=\"" + DrawingEnumUtil.toPenAlignmentTypeValue(alignment) + "\"";
		}
	
		text = "<a:lnTlToBr" + text + ">";
	
		// Every non-null fill is written, in the order none, solid, gradient, pattern; nothing
		// here prevents two being set.
		if (noFill != null)
		{
			text = text + noFill.toString();
		}
	
		if (solidFill != null)
		{
			text = text + solidFill.toString();
		}
	
		if (gradientFill != null)
		{
			text = text + gradientFill.toString();
		}
	
		if (patternFill != null)
		{
			text = text + patternFill.toString();
		}
	
		if (dash != PresetLineDash.NONE)
		{
			text = text + "<a:prstDash val=\"" + DrawingEnumUtil.toPresetLineDashValue(dash) + "\"/>";
		}
	
		// An empty list writes no a:custDash element at all, rather than an empty wrapper.
		if (dashStops.size() > 0)
		{
			text = text + "<a:custDash>";
	
			for (int i = 0; i < dashStops.size(); i++)
			{
				text = text + dashStops.get(i).toString();
			}
	
			text = text + "</a:custDash>";
		}
	
		if (round)
		{
			text = text + "<a:round/>";
		}
	
		if (bevel)
		{
			text = text + "<a:bevel/>";
		}
	
		// 0 counts as set: miterLimit 0 gives <a:miter lim="0"/>, and only negative values are
		// left out.
		if (miterLimit >= 0)
		{
			text = text + "<a:miter lim=\"" + miterLimit + "\"/>";
		}
	
		if (headEnd != null)
		{
			text = text + headEnd.toString();
		}
	
		if (tailEnd != null)
		{
			text = text + tailEnd.toString();
		}
	
		text = text + "</a:lnTlToBr>";
	
		return text;
	}
}
