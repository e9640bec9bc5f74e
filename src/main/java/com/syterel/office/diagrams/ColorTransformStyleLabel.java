/*
 * Names a style label and holds six optional color lists: shape fill, line and effect, and text
 * fill, line and effect. copy() duplicates each non-null list and shares the name, and toString()
 * writes a dgm:styleLbl element containing whichever lists are set.
 */
package com.syterel.office.diagrams;

import com.syterel.office.Util;

public class ColorTransformStyleLabel
{
    public ColorTransformStyleLabel(){
    }  
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    public ColorTransformStyleLabel copy()
    {
        ColorTransformStyleLabel label = new ColorTransformStyleLabel();
                           
        // Color lists are copied with their typed deep copies. Null lists stay null.
        if(effectColors != null)
        {
        	label.effectColors = effectColors.duplicate();
        }
        
        if(fillColors != null)
        {
        	label.fillColors = fillColors.duplicate();
        }
        if(lineColors != null)
        {
        	label.lineColors = lineColors.duplicate();
        }
        if(textEffectColors != null)
        {
        	label.textEffectColors = textEffectColors.copyTextEffectColorList();
        }
        if(textFillColors != null)
        {
        	label.textFillColors = textFillColors.copyTextFillColorList();
        }
        if(textLineColors != null)
        {
        	label.textLineColors = textLineColors.copyTextLineColorList();
        }
        
       	label.name = name;
        
        return label;
    }
    
    private EffectColorList effectColors;
	private FillColorList fillColors;
	private LineColorList lineColors;
	private String name;
	private TextEffectColorList textEffectColors;
	private TextFillColorList textFillColors;
	private TextLineColorList textLineColors;
	
	public String toString()
	{
		String xml = "<dgm:styleLbl" + (name != null ? " name=\"" + Util.escapeXml(name) + "\"" : "") + ">";

		// Lists are written in the order fill, line, effect, text line, text fill, text effect,
		// which differs from both the field order and the copy order. A label with only line and
		// text fill colors gives the start tag, the line list's XML, the text fill list's XML,
		// then </dgm:styleLbl>.
		if (fillColors != null)
		{
			xml += fillColors.toString();
		}

		if (lineColors != null)
		{
			xml += lineColors.toString();
		}

		if (effectColors != null)
		{
			xml += effectColors.toString();
		}

		if (textLineColors != null)
		{
			xml += textLineColors.toString();
		}

		if (textFillColors != null)
		{
			xml += textFillColors.toString();
		}

		if (textEffectColors != null)
		{
			xml += textEffectColors.toString();
		}

		xml += "</dgm:styleLbl>";

		return xml;
	}	
}
