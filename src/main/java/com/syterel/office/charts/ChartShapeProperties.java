/*
 * Holds the shape formatting of a chart element, covering transform, geometry, fills, outline,
 * effects and 3D settings, and serializes it as a c:spPr element. Every child is optional and null
 * until set. copy deep-copies each non-null child, and toString emits each non-null child in a
 * fixed order inside c:spPr. Callers serialize first and then pass that text to isEmpty, so they
 * can drop an element that carries nothing.
 */
package com.syterel.office.charts;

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
import com.syterel.office.drawing.Transform2D;

public class ChartShapeProperties 
{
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
	private Scene3D scene3D;
	private Shape3D shape3D;
	/**
	 * NONE means no bwMode attribute is written; any other value is turned into attribute text by
	 * DrawingEnumUtil.
	 */
	private BlackWhiteMode blackWhiteMode = BlackWhiteMode.NONE;

	
	/**
	 * Children left null stay null in the copy, and blackWhiteMode, being an enum, is assigned
	 * directly.
	 */
	public ChartShapeProperties copy()
	{
		ChartShapeProperties chartShapeProperties = new ChartShapeProperties();
		chartShapeProperties.blackWhiteMode = blackWhiteMode;
		
		if(pictureFill != null)
		{	
			chartShapeProperties.pictureFill = pictureFill.copy();
		}
		
		if(effectList != null)
		{	
			chartShapeProperties.effectList = effectList.copy();
		}
		
		if(gradientFill != null)
		{	
			chartShapeProperties.gradientFill = gradientFill.copy();
		}
		
		if(groupFill != null)
		{	
			chartShapeProperties.groupFill = groupFill.copy();
		}
		
		if(outline != null)
		{	
			chartShapeProperties.outline = outline.copy();
		}
		
		if(noFill != null)
		{	
			chartShapeProperties.noFill = noFill.copy();
		}
		
		if(patternFill != null)
		{	
			chartShapeProperties.patternFill = patternFill.copy();
		}
		
		if(presetGeometry != null)
		{	
			chartShapeProperties.presetGeometry = presetGeometry.copy();
		}
		
		if(scene3D != null)
		{	
			chartShapeProperties.scene3D = scene3D.copy();
		}
		
		if(solidFill != null)
		{	
			chartShapeProperties.solidFill = solidFill.copy();
		}
		
		if(shape3D != null)
		{	
			chartShapeProperties.shape3D = shape3D.copy();
		}
		
		if(transform2D != null)
		{	
			chartShapeProperties.transform2D = transform2D.copy();
		}
		
		return chartShapeProperties;
	}

	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	
	@Override
	public String toString()
	{
		// The opening tag is built in one expression so the attribute lands inside it; with NONE
		// the result is just <c:spPr>.
		String str = "<c:spPr" + (blackWhiteMode != BlackWhiteMode.NONE ? " bwMode=\"" + DrawingEnumUtil.toBlackWhiteModeValue(blackWhiteMode) + "\"" : "") + ">";
		
		if(transform2D != null)
		{	
			str += transform2D.toString();
		}
		
		if(presetGeometry != null)
		{	
			str += presetGeometry.toString();
		}
		
		// Nothing here keeps more than one fill from being set; each non-null fill is written, in
		// the order none, solid, gradient, picture, pattern, group.
		if(noFill != null)
		{	
			str += noFill.toString();
		}
		
		if(solidFill != null)
		{	
			str += solidFill.toString();
		}
		
		if(gradientFill != null)
		{	
			str += gradientFill.toString();
		}
		
		if(pictureFill != null)
		{	
			str += pictureFill.toString();
		}
		
		if(patternFill != null)
		{	
			str += patternFill.toString();
		}
		
		if(groupFill != null)
		{	
			str += groupFill.toString();
		}
		
		if(outline != null)
		{	
			str += outline.toString();
		}
		
		if(effectList != null)
		{	
			str += effectList.toString();
		}
		
		if(scene3D != null)
		{	
			str += scene3D.toString();
		}
		
		if(shape3D != null)
		{	
			str += shape3D.toString();
		}

		str += "</c:spPr>";
		
		return str;
	}


	/**
	 * Compares the serialized text exactly with the bare element, so the result is true only when
	 * no bwMode attribute was written and no child added text; a null argument throws
	 * NullPointerException from equals.
	 */
	static boolean isEmpty(String value) 
	{
		if(value.equals("<c:spPr></c:spPr>"))
		{
			return true;
		}
		
		return false;
	}	
}
