/*
 * Describes a top border line, written as an a:lnT element. Width, cap, compound type and pen
 * alignment become attributes, followed by children for fills, dashes, join style and line ends.
 * Enums use NONE, miterLimit uses -1 and objects use null to mark unset, and toString skips each
 * unset value. copy builds a new line with its own copies of the nested objects, each dash stop
 * included.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

import java.util.ArrayList;
import java.util.List;

public class TopBorderLine 
{
    private PenAlignmentType alignment;
    private CompoundLineType compoundType;
    private HeadEnd headEnd;
    private LineCap lineCap;
    private Unit width;
    private boolean bevel;
    
    private NoFill noFill;
    private SolidFill solidFill;
    private GradientFill gradientFill;
    private PatternFill patternFill;
    private int miterLimit;
    private boolean round;
    private PresetLineDash presetDash;
    /**
     * Created in the constructor so copy and toString can iterate it without a null check.
     */
    private List<DashStop> dashStops;
    private TailEnd tailEnd;
	
	
	public TopBorderLine()
	{
		alignment = PenAlignmentType.NONE;
		compoundType = CompoundLineType.NONE;
		// -1 marks the miter limit as unset; toString writes a miter element only for values of
		// zero or more, so a limit of 0 is still written.
		miterLimit = -1;
		presetDash = PresetLineDash.NONE;
		lineCap = LineCap.NONE;
		dashStops = new ArrayList<DashStop>();
	}
	
    @Override
    public Object clone() throws CloneNotSupportedException
    {
	  	 return copy();
    }
	
	/**
	 * Non-null nested objects are copied, and each dash stop is copied into the new list from the
	 * constructor. Enums and primitives are assigned directly.
	 */
	public TopBorderLine copy() 
	{		
		TopBorderLine copy = new TopBorderLine();
		
        copy.alignment = alignment;
        copy.lineCap = lineCap;
        copy.compoundType = compoundType;
        
        if (width != null)
        {
            copy.width = width.copy();
        }

        copy.bevel = bevel;

        for (DashStop dashStop : dashStops)
        {
            copy.dashStops.add(dashStop.copy());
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

        copy.presetDash = presetDash;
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
        String attributes = "";

        if (width != null)
        {
            attributes += " w=\"" + width.toXmlValue() + "\"";
        }

        if (lineCap != LineCap.NONE)
        {
            attributes += " cap=\"" + DrawingEnumUtil.toLineCapValue(lineCap) + "\"";
        }

        if (compoundType != CompoundLineType.NONE)
        {
            attributes += " cmpd=\"" + DrawingEnumUtil.toCompoundLineTypeValue(compoundType) + "\"";
        }

        // Attributes are written in the order w, cap, cmpd and algn, and the element always gets
        // separate open and close tags.
        String xml = "<a:lnT" + attributes;
        
        if (alignment != PenAlignmentType.NONE)
        {
            xml += " algn=\"" + DrawingEnumUtil.toPenAlignmentTypeValue(alignment) + "\"";
        }

        xml += ">";

        // Each fill is written when it is non-null, in the order noFill, solidFill, gradientFill,
        // patternFill.
        if (noFill != null)
        {
            xml += noFill.toString();
        }

        if (solidFill != null)
        {
            xml += solidFill.toString();
        }

        if (gradientFill != null)
        {
            xml += gradientFill.toString();
        }

        if (patternFill != null)
        {
            xml += patternFill.toString();
        }

        // The preset dash comes before the custom dash list in the output.
        if (presetDash != PresetLineDash.NONE)
        {
            xml += "<a:prstDash val=\"" + DrawingEnumUtil.toPresetLineDashValue(presetDash) + "\"/>";
        }

        // An empty dash stop list writes no custDash element.
        if (dashStops.size() > 0)
        {
            xml += "<a:custDash>";
            for (int i = 0; i < dashStops.size(); i++)
            {
                xml += dashStops.get(i).toString();
            }

            xml += "</a:custDash>";

        }

        // The round, bevel and miter join children are each checked on their own and written in
        // that order.
        if (round)
        {
            xml += "<a:round/>";
        }

        if (bevel)
        {
            xml += "<a:bevel/>";
        }

        if (miterLimit >= 0)
        {
            xml += "<a:miter lim=\"" + miterLimit + "\"/>";
        }

        // Head and tail line ends come last, just before the closing tag.
        if (headEnd != null)
        {
            xml += headEnd.toString();
        }

        if (tailEnd != null)
        {
            xml += tailEnd.toString();
        }

        xml += "</a:lnT>";

        return xml;
	}
}
