/*
 * Holds the visual properties of a shape group (2D transform, fills, effects, 3D scene and
 * black-and-white mode) and writes them as cdr:grpSpPr. The constructor sets only the mode, and
 * every other part stays null until set. copyGroupShapeProperties deep-copies each non-null part
 * through that part's own copy method, and toString writes the set parts in a fixed order. The
 * static emptiness check lets GroupShape drop the element when nothing is set.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.BlackWhiteMode;
import com.syterel.office.drawing.DrawingEnumUtil;
import com.syterel.office.drawing.EffectDag;
import com.syterel.office.drawing.EffectList;
import com.syterel.office.drawing.GradientFill;
import com.syterel.office.drawing.GroupFill;
import com.syterel.office.drawing.NoFill;
import com.syterel.office.drawing.PatternFill;
import com.syterel.office.drawing.PictureFill;
import com.syterel.office.drawing.Scene3D;
import com.syterel.office.drawing.SolidFill;
import com.syterel.office.drawing.TransformGroup2D;

public class GroupShapeProperties 
{
    private TransformGroup2D transformGroup;
    /**
     * Each of the six fill fields is handled on its own. If several are set, toString writes all
     * of them, in the order no, solid, gradient, picture, pattern, then group fill.
     */
    private NoFill noFill;
    private SolidFill solidFill;
    private GradientFill gradientFill;
    private PictureFill pictureFill;
    private PatternFill patternFill;
    private GroupFill groupFill;
    private EffectDag effectDag;
    private EffectList effectList;
    private Scene3D scene3D;
    private BlackWhiteMode blackWhiteMode;

    public GroupShapeProperties()
    {
        // NONE is the default and means no bwMode attribute is written; the copy takes the mode
        // over by reference rather than through a copy method.
        blackWhiteMode = BlackWhiteMode.NONE;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyGroupShapeProperties();
    }
    
    public GroupShapeProperties copyGroupShapeProperties()
    {
        // The copy order does not matter, since each field is copied independently; only the order
        // in toString shapes the output.
        GroupShapeProperties copy = new GroupShapeProperties();

        // BlackWhiteMode
        copy.blackWhiteMode = blackWhiteMode;
        
        // PictureFill
        if (pictureFill != null)
        {
            copy.pictureFill = pictureFill.copy();
        }
        
        // EffectDag
        if (effectDag != null)
        {
            copy.effectDag = effectDag.copy();
        }
        
        // EffectList
        if (effectList != null)
        {
            copy.effectList = effectList.copy();
        }

        // GradientFill
        if (gradientFill != null)
        {
            copy.gradientFill = gradientFill.copy();
        }
        
        // GroupFill
        if (groupFill != null)
        {
            copy.groupFill = groupFill.copy();
        }
        
        // NoFill
        if (noFill != null)
        {
            copy.noFill = noFill.copy();
        }
        
        // PatternFill
        if (patternFill != null)
        {
            copy.patternFill = patternFill.copy();
        }
        
        // Scene3D
        if (scene3D != null)
        {
            copy.scene3D = scene3D.copy();
        }
        
        // SolidFill
        if (solidFill != null)
        {
            copy.solidFill = solidFill.copy();
        }
        
        // TransformGroup2D
        if (transformGroup != null)
        {
            copy.transformGroup = transformGroup.copy();
        }
        
        return copy;
    }
    
    @Override
    public String toString()
    {
        // The opening tag is left open so the optional bwMode attribute can be added before it is
        // closed.
        String elementString = "<cdr:grpSpPr";

        if (blackWhiteMode != BlackWhiteMode.NONE)
        {
            elementString += " bwMode=\"" + DrawingEnumUtil.toBlackWhiteModeValue(blackWhiteMode) + "\"";
        }
        
        elementString += ">";

        // Parts are appended transform first, then fills, effects and the 3D scene; this append
        // order sets the child order in the output.
        if (transformGroup != null)
        {
            elementString += transformGroup.toString();
        }

        if (noFill != null)
        {
            elementString += noFill.toString();
        }

        if (solidFill != null)
        {
            elementString += solidFill.toString();
        }

        if (gradientFill != null)
        {
            elementString += gradientFill.toString();
        }

        if (pictureFill != null)
        {
            elementString += pictureFill.toString();
        }

        if (patternFill != null)
        {
            elementString += patternFill.toString();
        }

        if (groupFill != null)
        {
            elementString += groupFill.toString();
        }

        if (effectDag != null)
        {
            elementString += effectDag.toString();
        }

        if (effectList != null)
        {
            elementString += effectList.toString();
        }

        if (scene3D != null)
        {
            elementString += scene3D.toString();
        }

        elementString += "</cdr:grpSpPr>";

        return elementString;
    }

    /**
     * Only an exact match with the bare tag pair counts as empty, which happens when the mode is
     * NONE and all parts are null.
     */
    static boolean isEmptyGroupShapeProperties(String elementString)
    {
        if (elementString.equals("<cdr:grpSpPr></cdr:grpSpPr>"))
        {
            return true;
        }

        return false;
    }
}
