/*
 * Holds a shape's visual settings and turns them into a cdr:spPr element. These settings are a
 * transform, preset geometry, fills, outline, effects, a 3D scene and shape, and a black-and-white
 * mode. Each object field is optional: copy deep-copies only those that are set, and toString
 * writes only those. The fill fields are not exclusive here; if several are set, toString writes
 * every one of them in turn. The static isEmpty check lets a caller spot output with no attribute
 * and no child.
 */
package com.syterel.office.charts.drawing;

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
import com.syterel.office.drawing.Scene3D;
import com.syterel.office.drawing.Shape3D;
import com.syterel.office.drawing.SolidFill;

public class ShapeProperties 
{
	/**
	 * Uses the shared drawing library type, fully qualified because this package declares its own
	 * Transform2D class.
	 */
	private com.syterel.office.drawing.Transform2D transform;
	private PresetGeometry presetGeometry;
	private NoFill noFill;
	private SolidFill solidFill;	
	private GradientFill gradientFill;
	private PictureFill pictureFill;
	private PatternFill patternFill;
	private GroupFill groupFill;
	private Outline outline;	
	private EffectList effectList;
	private Scene3D scene3D;
	private Shape3D shape3D;
	/**
	 * NONE is the default and means no bwMode attribute is written; copy assigns the mode directly
	 * rather than copying it.
	 */
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;
	
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ShapeProperties copy()
	{
		ShapeProperties copy             = new ShapeProperties();
		copy.blackWhiteMode               = blackWhiteMode;

		if (pictureFill != null)
		{
			copy.pictureFill = pictureFill.copy();
		}

		if (effectList != null)
		{
			copy.effectList = effectList.copy();
		}

		if (gradientFill != null)
		{
			copy.gradientFill = gradientFill.copy();
		}

		if (groupFill != null)
		{
			copy.groupFill = groupFill.copy();
		}

		if (outline != null)
		{
			copy.outline = outline.copy();
		}

		if (noFill != null)
		{
			copy.noFill = noFill.copy();
		}

		if (patternFill != null)
		{
			copy.patternFill = patternFill.copy();
		}

		if (presetGeometry != null)
		{
			copy.presetGeometry = presetGeometry.copy();
		}

		if (scene3D != null)
		{
			copy.scene3D = scene3D.copy();
		}

		if (solidFill != null)
		{
			copy.solidFill = solidFill.copy();
		}

		if (shape3D != null)
		{
			copy.shape3D = shape3D.copy();
		}

		if (transform != null)
		{
			copy.transform = transform.copy();
		}

		return copy;
	}
	
	public String toString()
	{
		String str = "<cdr:spPr";

		if (blackWhiteMode != BlackWhiteMode.NONE)
		{
			// For any mode other than NONE, the attribute text comes from
			// DrawingEnumUtil.toBlackWhiteModeValue.
			str += " bwMode=\"" + DrawingEnumUtil.toBlackWhiteModeValue(blackWhiteMode) + "\"";
		}

		str += ">";

		// Children follow a fixed order: transform, geometry, fills, outline, effects, then 3D
		// scene and shape. Reordering these blocks changes the element order in the output, while
		// the copy order above does not matter.
		if (transform != null)
		{
			str += transform.toString();
		}

		if (presetGeometry != null)
		{
			str += presetGeometry.toString();
		}

		if (noFill != null)
		{
			str += noFill.toString();
		}

		if (solidFill != null)
		{
			str += solidFill.toString();
		}

		if (gradientFill != null)
		{
			str += gradientFill.toString();
		}

		if (pictureFill != null)
		{
			str += pictureFill.toString();
		}

		if (patternFill != null)
		{
			str += patternFill.toString();
		}

		if (groupFill != null)
		{
			str += groupFill.toString();
		}

		if (outline != null)
		{
			str += outline.toString();
		}

		if (effectList != null)
		{
			str += effectList.toString();
		}
       
		if (scene3D != null)
		{
			str += scene3D.toString();
		}
	
		if (shape3D != null)
		{
			str += shape3D.toString();
		}
	
		str += "</cdr:spPr>";

		return str;
	}
	
	// True when the serialized element has neither attributes nor children.
	public static boolean isEmpty(String xml)
	{
		// A ShapeProperties with every object field null and mode NONE produces exactly this
		// string, so only that case counts as empty. Any attribute or child makes the result
		// false.
		if (xml.equals("<cdr:spPr></cdr:spPr>"))
		{
			return true;
		}
		
		return false;
	}
}
