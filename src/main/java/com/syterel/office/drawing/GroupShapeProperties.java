/*
 * Collects the visual properties of a group shape: a black-and-white mode, a transform, six fill
 * kinds, effects and a 3D scene. copy deep-copies each member that is not null and copies the enum
 * by value. toString emits an a:grpSpPr element with each set member in a fixed order. isEmpty
 * lets GroupShape leave the element out when its text is bare.
 */
package com.syterel.office.drawing;

public class GroupShapeProperties
{	
	private BlackWhiteMode blackWhiteMode;
	private TransformGroup2D transform;
	private GradientFill gradientFill;
	private GroupFill groupFill;
	private NoFill noFill;
	private PatternFill patternFill;
	private PictureFill pictureFill;
	private SolidFill solidFill;
	private EffectDag effectDag;
	private EffectList effectList;
	private Scene3D scene3D;

	public GroupShapeProperties()
	{
		// NONE means no bwMode attribute is written.
		blackWhiteMode = BlackWhiteMode.NONE;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public GroupShapeProperties copy() 
	{
		GroupShapeProperties groupProperties = new GroupShapeProperties();
		
		groupProperties.blackWhiteMode = blackWhiteMode;
		
		if (pictureFill != null) 
		{
			groupProperties.pictureFill = pictureFill.copy();
		}
		
		if (effectDag != null) 
		{
			groupProperties.effectDag = effectDag.copy();
		}
		
		if (effectList != null) 
		{
			groupProperties.effectList = effectList.copy();
		}
		
		if (gradientFill != null) 
		{
			groupProperties.gradientFill = gradientFill.copy();
		}
		
		if (groupFill != null) 
		{
			groupProperties.groupFill = groupFill.copy();
		}
		
		if (noFill != null) 
		{
			groupProperties.noFill = noFill.copy();
		}
		
		if (patternFill != null) 
		{
			groupProperties.patternFill = patternFill.copy();
		}
		
		if (scene3D != null) 
		{
			groupProperties.scene3D = scene3D.copy();
		}
		
		if (solidFill != null) 
		{
			groupProperties.solidFill = solidFill.copy();
		}
		
		if (transform != null) 
		{
			groupProperties.transform = transform.copy();
		}
		
		return groupProperties;
	}

	@Override
	public String toString() 
	{
		String xml = "";
		
		if (blackWhiteMode != BlackWhiteMode.NONE) 
		{
			xml += " bwMode=\"" + DrawingEnumUtil.toBlackWhiteModeValue(blackWhiteMode) + "\"";
		}
		
		xml = "<a:grpSpPr" + xml + ">";
		
		// Children are written in this fixed order: transform, the fills, the effects, then the
		// scene. Reordering these blocks changes the element order in the output.
		if (transform != null) 
		{
			xml += transform.toString();
		}
		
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
		
		if (effectDag != null) 
		{
			xml += effectDag.toString();
		}
		
		if (effectList != null) 
		{
			xml += effectList.toString();
		}
		
		if (scene3D != null) 
		{
			xml += scene3D.toString();
		}
		
		xml += "</a:grpSpPr>";

		return xml;
	}
	
	/**
	 * Compares exact text with the string produced when bwMode is NONE and no member renders any
	 * content. Any attribute or child makes the result false.
	 */
	static boolean isEmpty(String xml)
	{
		if(xml.equals("<a:grpSpPr></a:grpSpPr>"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
