/*
 * Models a diagram background as a set of optional fill and effect parts, each null when absent.
 * copy() builds a new object and copies each non-null part through its own copy(), and clone()
 * returns that result. toString() wraps whichever parts are present in a dgm:bg element.
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.EffectDag;
import com.syterel.office.drawing.EffectList;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.SolidFill;

public class BackgroundFormatting
{
    public BackgroundFormatting(){
    }  
    
    /**
     * Declares the checked exception of Object.clone() but just delegates to copy(), so callers
     * get the same part-by-part copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public BackgroundFormatting copy()
    {
        BackgroundFormatting background = new BackgroundFormatting();
           
        if (pictureFill != null)
        {
        	background.pictureFill = pictureFill.copy();
        }
        if (effectDag != null)
        {
        	background.effectDag = effectDag.copy();
        }
        if (effectList != null)
        {
        	background.effectList = effectList.copy();
        }
        if (gradientFill != null)
        {
        	background.gradientFill = gradientFill.copy();
        }
        if (groupFill != null)
        {
        	background.groupFill = groupFill.copy();
        }
        if (noFill != null)
        {
        	background.noFill = noFill.copy();
        }
        if (patternFill != null)
        {
        	background.patternFill = patternFill.copy();
        }
        if (solidFill != null)
        {
        	background.solidFill = solidFill.copy();
        }
           
        return background;
    }

    private PictureFill pictureFill;    
	private EffectDag effectDag;
	private EffectList effectList;
	private GradientFill gradientFill;
	private GroupFill groupFill;
	private NoFill noFill;
	private PatternFill patternFill;
	private SolidFill solidFill;
	
	public String toString()
	{
		// Parts are written in a fixed order that differs from the field order: no fill, solid,
		// gradient, picture, pattern, group, then effect list and effect DAG. With only a solid
		// fill and an effect list set, the result is <dgm:bg>, the solid fill's XML, the effect
		// list's XML, then </dgm:bg>. With nothing set it is an empty <dgm:bg></dgm:bg>.
		String xml = "<dgm:bg>";
		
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
		if (pictureFill != null)
		{
			xml += pictureFill.toString();
		}
		if (patternFill != null)
		{
			xml += patternFill.toString();
		}
		if (groupFill != null)
		{
			xml += groupFill.toString();
		}
		if (effectList != null)
		{
			xml += effectList.toString();
		}
		if (effectDag != null)
		{
			xml += effectDag.toString();
		}
		
		xml += "</dgm:bg>";
		
		return xml;
	}	
}
