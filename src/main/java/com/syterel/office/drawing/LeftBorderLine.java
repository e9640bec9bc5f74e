/*
 * Models a left border line and writes it as an a:lnL element. Width, cap, compound type and
 * alignment become attributes. Fills, dash settings, join flags, the miter limit and line ends
 * become child elements in a fixed order. copy builds a deep copy: it calls copy on each non-null
 * child object and on every dash stop, and copies enum, boolean and int fields by value.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

public class LeftBorderLine 
{
	private PenAlignmentType alignment;
	private LineCap cap;
	private CompoundLineType compoundType;
	private Unit width;
	private boolean bevel;
	/**
	 * The constructor creates this list empty; copy and toString iterate it without a null check.
	 */
	private List<DashStop> dashStops;
	private GradientFill gradientFill;
	private HeadEnd headEnd;
	private NoFill noFill;
	private PatternFill patternFill;
	private int miterLimit;
	private PresetLineDash presetDash;
	private boolean round;
	private SolidFill solidFill;
	private TailEnd tailEnd;
	
	public LeftBorderLine()
	{
		dashStops = new ArrayList<DashStop>();
		// -1 marks the miter limit as unset; toString writes a:miter only for values of 0 or more,
		// so a limit of 800000 gives <a:miter lim="800000"/>.
		miterLimit = -1;
		// NONE means not set: toString skips the matching attribute, or the prstDash element, for
		// each field still at NONE.
		presetDash = PresetLineDash.NONE;
		alignment = PenAlignmentType.NONE;
		cap = LineCap.NONE;
		compoundType = CompoundLineType.NONE;
	}
	
    public Object clone() throws CloneNotSupportedException
    {  
        return copy();
    }
    
    public LeftBorderLine copy()
    {
    	LeftBorderLine copy = new LeftBorderLine();
    	
    	copy.alignment = alignment;
    	copy.cap = cap;
    	copy.compoundType = compoundType;
    	
    	if(width != null)
    	{
    		copy.width = width.copy();
    	}
    	
    	copy.bevel = bevel;
    	
    	// Each stop is copied into the new object's own list, which its constructor already
    	// created, so the two lines share no DashStop.
    	for(DashStop item : dashStops)
    	{
    		copy.dashStops.add(item.copy());
    	}
    	
    	if(gradientFill != null)
    	{
    		copy.gradientFill = gradientFill.copy();
    	}
    	
    	if(headEnd != null)
    	{
    		copy.headEnd = headEnd.copy();
    	}
    	
    	copy.miterLimit = miterLimit;
    	
    	if(noFill != null)
    	{
    		copy.noFill = noFill.copy();
    	}
    	
    	if(patternFill != null)
    	{
    		copy.patternFill = patternFill.copy();
    	}
    	
    	copy.presetDash = presetDash;
    	copy.round = round;
    	
    	if(solidFill != null)
    	{
    		copy.solidFill = solidFill.copy();
    	}
    	
    	if(tailEnd != null)
    	{
    		copy.tailEnd = tailEnd.copy();
    	}
    	return copy;
    }
    
    public String toString()
    {
        String value = "<a:lnL";

        if(width != null)
        {
        	value += " w=\"" + width.toXmlValue() + "\"";
        }
        
        if(cap != LineCap.NONE)
        {
        	value += " cap=\"" + DrawingEnumUtil.toLineCapValue(cap) + "\"";
        }
        
        if(compoundType != CompoundLineType.NONE)
        {
        	value += " cmpd=\"" + DrawingEnumUtil.toCompoundLineTypeValue(compoundType) + "\"";
        }
        
        if(alignment != PenAlignmentType.NONE)
        {
        	value += " algn=\"" + DrawingEnumUtil.toPenAlignmentTypeValue(alignment) + "\"";
        }
        
        // All attributes must be written before the tag is closed here, because everything after
        // this point is child content.
        value += ">";
        
        // Fills are written in the order noFill, solidFill, gradientFill, patternFill, each only
        // when non-null, and all of them come before the dash settings.
        if(noFill != null)
        {
        	value += noFill.toString();
        }
        
        if(solidFill != null)
        {
        	value += solidFill.toString();
        }
        
        if(gradientFill != null)
        {
        	value += gradientFill.toString();
        }
        
        if(patternFill != null)
        {
        	value += patternFill.toString();
        }
        
        if(presetDash != PresetLineDash.NONE)
        {
        	value += "<a:prstDash val=\"" + DrawingEnumUtil.toPresetLineDashValue(presetDash) + "\"/>";
        }
        
        // An empty list writes no custDash wrapper at all, rather than an empty one.
        if(dashStops.size() > 0)
        {
        	value += "<a:custDash>";

        	for(int i = 0; i < dashStops.size(); i++)
        	{
        		value += dashStops.get(i).toString();
        	}
        	
        	value += "</a:custDash>";
        }
        
        // round and bevel are independent flags, each written as an empty element when true, and
        // the miter limit follows when it is set.
        if(round)
        {
        	value += "<a:round/>";
        }
        
        if(bevel)
        {
        	value += "<a:bevel/>";
        }
        
        if(miterLimit >= 0)
        {
        	value += "<a:miter lim=\"" + miterLimit + "\"/>";
        }
        
        // The line ends close the child list, with the head end before the tail end.
        if(headEnd != null)
        {
        	value += headEnd.toString();
        }
        
        if(tailEnd != null)
        {
        	value += tailEnd.toString();
        }
        
        value += "</a:lnL>";
        return value;
    }
}
