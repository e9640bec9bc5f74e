/*
 * Holds the settings of a drawing line outline and writes them as an a:ln element. The constructor
 * sets "unset" markers: NONE enums, a miter limit of -1 and an empty dash list. toString checks
 * each marker and leaves out the matching attribute or child. copy duplicates every field and
 * copies each nested object, so the copy and the original share none of them.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Specifies an outline properties that are to be applied to a given piece of artwork. 
 */
public class Outline {
	private PenAlignmentType alignment;
	private LineCap cap;
	private CompoundLineType compoundType;
	private Unit width;
	private boolean bevel;
	private List<DashStop> dashStops;
	private GradientFill gradientFill;
	private HeadEnd headEnd;
	private TailEnd tailEnd;
	/**
	 * The constructor's -1 means unset, and toString writes a:miter only for values of zero or
	 * more.
	 */
	private int miterLimit;
	private NoFill noFill;
	private PatternFill patternFill;
	private SolidFill solidFill;
	private PresetLineDash presetDash;
	private boolean round;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	public Outline copy() {
		Outline copy	= new Outline();
		
		copy.alignment	= alignment;
		copy.cap		= cap;
		copy.compoundType = compoundType;
		
		if(width != null) {
			copy.width = width.copy();
		}
		
		copy.bevel = bevel;
		
		// The constructor always creates dashStops, so this loop may run over an empty list but
		// never meets null. The copy starts with its own new list, so adding to it leaves the
		// source unchanged.
		for (DashStop dashStop : dashStops) {
			copy.dashStops.add(dashStop.copy());
		}
		
		if(gradientFill != null) {
			copy.gradientFill = gradientFill.copy();
		}
		
		if(headEnd != null) {
			copy.headEnd = headEnd.copy();
		}

		copy.miterLimit = miterLimit;
		
		if(noFill != null) {
			copy.noFill = noFill.copy();
		}
		
		if(patternFill != null) {
			copy.patternFill = patternFill.copy();
		}
		
		copy.presetDash = presetDash;
		copy.round = round;
		
		if(solidFill != null) {
			copy.solidFill = solidFill.copy();
		}
		
		if(tailEnd != null) {
			copy.tailEnd = tailEnd.copy();
		}
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    // Delegates to copy, so Object.clone is never reached and the class does not need
	    // Cloneable.
	    return copy();
	}
	
	@Override
	public String toString() {
		// Attributes are appended before ">" closes the open tag. Children then follow in a fixed
		// order: fills, preset dash, custom dash, round, bevel, miter, head end and tail end. For
		// example, a new Outline whose miterLimit is 800000 gives <a:ln><a:miter
		// lim="800000"/></a:ln>.
		String xml	= "<a:ln";
		
		if(width != null) {
			xml += " w=\"" + width.toXmlValue() + "\"";
		}
		
		if(cap != LineCap.NONE) {
			xml += " cap=\"" + DrawingEnumUtil.toLineCapValue(cap) + "\"";
		}
		
		if(compoundType != CompoundLineType.NONE) {
			xml += " cmpd=\"" + DrawingEnumUtil.toCompoundLineTypeValue(compoundType) + "\"";
		}
		
		if(alignment != PenAlignmentType.NONE) {
			xml += " algn=\"" + DrawingEnumUtil.toPenAlignmentTypeValue(alignment) + "\"";
		}
		
		xml += ">";
		
		if(noFill != null) {
			xml += noFill.toString();
		}
		
		if(solidFill != null) {
			xml += solidFill.toString();
		}
		
		if(gradientFill != null) {
			xml += gradientFill.toString();
		}
		
		if(patternFill != null) {
			xml += patternFill.toString();
		}
		
		if(presetDash != PresetLineDash.NONE) {
			xml += "<a:prstDash val=\"" + DrawingEnumUtil.toPresetLineDashValue(presetDash) + "\"/>";
		}
		
		// An empty stop list writes no custDash element.
		if(dashStops.size() > 0) {
			xml += "<a:custDash>";
			
			for (int i = 0; i < dashStops.size(); i++) {
				xml += dashStops.get(i).toString();
			}
			
			xml += "</a:custDash>";
		}
		
		if(round) {
			xml += "<a:round/>";
		}
		
		if(bevel) {
			xml += "<a:bevel/>";
		}
		
		// A limit of 0 is written as lim="0"; only the -1 default is skipped.
		if(miterLimit >= 0) {
			xml += "<a:miter lim=\"" + miterLimit + "\"/>";
		}
		
		if(headEnd != null) {
			xml += headEnd.toString();
		}
		
		if(tailEnd != null) {
			xml += tailEnd.toString();
		}
		
		xml += "</a:ln>";
		
		return xml;
	}
	
	public Outline() {
		dashStops	= new ArrayList<DashStop>();
		miterLimit	= -1;
		presetDash	= PresetLineDash.NONE;
		alignment	= PenAlignmentType.NONE;
		cap			= LineCap.NONE;
		compoundType = CompoundLineType.NONE;
	}
}
