/*
 * Holds the shape properties of a diagram element and turns them into a dgm:spPr XML fragment.
 * Each drawing part is an optional field that stays null until set. copy() builds a new instance
 * and replaces each non-null part with the result of that part's own copy(), while toString()
 * walks the same fields in a fixed order and appends each non-null part's XML. The black-and-white
 * mode starts as NONE, which toString() treats as absent, and clone() only delegates to copy().
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.BlackWhiteMode;
import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.EffectList;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.Outline;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.PresetGeometry;
import com.syterel.office.drawing.SolidFill;
import com.syterel.office.drawing.Transform2D;

public class DiagramShapeProperties
{
	/**
	 * NONE is the constructor default and means no bwMode attribute is written.
	 */
	private BlackWhiteMode blackWhiteMode;

    /**
     * Each part below is optional, and null means the matching child element is left out of the
     * XML.
     */
    private Transform2D transform2D;
    private PresetGeometry presetGeometry;
    private NoFill noFill;
    private SolidFill solidFill;
    private GradientFill gradientFill;
    private PictureFill pictureFill;
    private PatternFill patternFill;
    private GroupFill groupFill;
    private Outline outline;
    private EffectList effectList;
    private com.syterel.office.drawing.Scene3D scene3D;
    private com.syterel.office.drawing.Shape3D shape3D;

    public DiagramShapeProperties()
    {
    	this.blackWhiteMode = BlackWhiteMode.NONE;    
    }
    
    /**
	 * Creates a duplicate copy of this object
	 */
	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		// Delegates to copy(), which declares no checked exception, so CloneNotSupportedException
		// is not raised on this path; the result is a DiagramShapeProperties typed as Object.
		return copy();
	}
	
	/**
	 * Creates a duplicate copy of this object
	 */
	public DiagramShapeProperties copy()
	{
		DiagramShapeProperties copy = new DiagramShapeProperties();

		// The enum value is assigned directly, while each part below is set only when non-null, so
		// null parts also stay null in the new instance.
		copy.blackWhiteMode = blackWhiteMode;
		
		if(pictureFill != null)
		{
			copy.pictureFill = pictureFill.copy();
		}
		
		if(effectList != null)
		{
			copy.effectList = effectList.copy();
		}
		
		if(gradientFill != null)
		{
			copy.gradientFill = gradientFill.copy();
		}
		
		if(groupFill != null)
		{
			copy.groupFill = groupFill.copy();
		}
		
		if(outline != null)
		{
			copy.outline = outline.copy();
		}
		
		if(noFill != null)
		{
			copy.noFill = noFill.copy();
		}
		
		if(patternFill != null)
		{
			copy.patternFill = patternFill.copy();
		}
		
		if(presetGeometry != null)
		{
			copy.presetGeometry = presetGeometry.copy();
		}

		if(scene3D != null)
		{
			copy.scene3D = scene3D.copy();
		}
		
		if(solidFill != null)
		{
			copy.solidFill = solidFill.copy();
		}
		
		if(shape3D != null)
		{
			copy.shape3D = shape3D.copy();
		}
		
		if(transform2D != null)
		{
			copy.transform2D = transform2D.copy();
		}
		
		return copy;
	}

	@Override
    public String toString()
    {            
        String result = "<dgm:spPr";
	
		// Only a mode other than NONE writes bwMode, so the default yields a bare <dgm:spPr>
		// opening tag.
		if (blackWhiteMode != BlackWhiteMode.NONE)
		{
			result += " bwMode=\"" + DrawingEnumUtil.toBlackWhiteModeValue(blackWhiteMode) + "\"";
		}
		
		result += ">";

        // Children are appended in this fixed order: transform, geometry, the fill fields,
        // outline, effects, then the 3D scene and shape; if several fill fields are set, each of
        // them is written.
        if (transform2D != null)
        {
            result += transform2D.toString();
        }

        if (presetGeometry != null)
        {
            result += presetGeometry.toString();
        }

        if (noFill != null)
        {
            result += noFill.toString();
        }

        if (solidFill != null)
        {
            result += solidFill.toString();
        }

        if (gradientFill != null)
        {
            result += gradientFill.toString();
        }

        if (pictureFill != null)
        {
            result += pictureFill.toString();
        }

        if (patternFill != null)
        {
            result += patternFill.toString();
        }

        if (groupFill != null)
        {
            result += groupFill.toString();
        }

        if (outline != null)
        {
            result += outline.toString();
        }

        if (effectList != null)
        {
            result += effectList.toString();
        }

        if (scene3D != null)
        {
            result += scene3D.toString();
        }

        if (shape3D != null)
        {
            result += shape3D.toString();
        }

        // With every part null, the result is just <dgm:spPr></dgm:spPr>.
        result += "</dgm:spPr>";

        return result;
    }
}
