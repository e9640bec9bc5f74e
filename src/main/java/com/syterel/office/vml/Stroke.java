/*
 * Represents a VML v:stroke element: a set of stroke attributes plus up to five optional side
 * strokes (left, top, right, bottom, interior) nested inside it. copy() builds a detached
 * duplicate and shares the immutable strings and enums; the copy-style overrides and clone() all
 * return its result. toString() writes each set attribute into the opening tag, then the non-null
 * side strokes, then the closing tag. Unset values are null, NONE, false or -1, and their
 * attributes are omitted.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

public class Stroke implements IShapeElement, IVmlElement
{	
	private String altHref;
	private String color;
	private String color2;
	/**
	 * The side strokes are optional; each one is rendered inside the element only when it is
	 * non-null.
	 */
	private TextBoxBottomStroke bottomStroke;
	private String dashStyle;
	private StrokeArrowType endArrow = StrokeArrowType.NONE;
	private StrokeArrowLength endArrowLength = StrokeArrowLength.NONE;
	private StrokeArrowWidth endArrowWidth = StrokeArrowWidth.NONE;
	private StrokeEndCapType endCap = StrokeEndCapType.NONE;
	private ExtensionHandlingBehavior extension = ExtensionHandlingBehavior.NONE;
	private FillType fillType = FillType.NONE;
	private boolean forceDash;
	private boolean imageAlignShape;
	private ImageAspect imageAspect = ImageAspect.NONE;
	private String imageSize;
	private String href;
	private boolean insetPen;
	private TextBoxInteriorStroke interiorStroke;
	private StrokeJoinStyle joinStyle = StrokeJoinStyle.NONE;
	private TextBoxLeftStroke leftStroke;
	private StrokeLineStyle lineStyle = StrokeLineStyle.NONE;
	/**
	 * -1 means unset; toString writes any value above -1.
	 */
	private double miterLimit = -1;
	/**
	 * Written as on="t" only when true.
	 */
	private boolean on;
	private String opacity;
	private TextBoxRightStroke rightStroke;
	private String src;
	private StrokeArrowType startArrow = StrokeArrowType.NONE;
	private StrokeArrowLength startArrowLength = StrokeArrowLength.NONE;
	private StrokeArrowWidth startArrowWidth = StrokeArrowWidth.NONE;
	private String title;
	private TextBoxTopStroke topStroke;
	private String weight;

	@Override
	public IShapeElement copyAsShapeElement()
	{
		return copy();
	}

	@Override
	public IGroupElement copyAsGroupElement()
	{
		return copy();
	}

	/**
	 * Delegates to copy() rather than Object.clone, so this body never throws the declared
	 * exception.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	@Override
	public IVmlElement copyAsVmlElement()
	{
		return copy();
	}

	/**
	 * Each non-null side stroke is duplicated through copyStroke, so the copy owns separate
	 * instances; null ones stay null. The remaining fields are assigned directly.
	 */
	public Stroke copy()
	{
		Stroke stroke = new Stroke();
		stroke.altHref = altHref;
		stroke.color2 = color2;

		if (bottomStroke != null)
		{
			stroke.bottomStroke = bottomStroke.copyStroke();
		}

		stroke.color = color;
		stroke.dashStyle = dashStyle;
		stroke.on = on;
		stroke.endArrow = endArrow;
		stroke.endArrowLength = endArrowLength;
		stroke.endArrowWidth = endArrowWidth;
		stroke.endCap = endCap;
		stroke.extension = extension;
		stroke.fillType = fillType;
		stroke.forceDash = forceDash;
		stroke.imageAlignShape = imageAlignShape;
		stroke.imageAspect = imageAspect;
		stroke.imageSize = imageSize;
		stroke.href = href;
		stroke.insetPen = insetPen;

		if (interiorStroke != null)
		{
			stroke.interiorStroke = interiorStroke.copyStroke();
		}

		stroke.joinStyle = joinStyle;

		if (leftStroke != null)
		{
			stroke.leftStroke = leftStroke.copyStroke();
		}

		stroke.lineStyle = lineStyle;
		stroke.miterLimit = miterLimit;
		stroke.opacity = opacity;

		if (rightStroke != null)
		{
			stroke.rightStroke = rightStroke.copyStroke();
		}

		stroke.src = src;
		stroke.startArrow = startArrow;
		stroke.startArrowLength = startArrowLength;
		stroke.startArrowWidth = startArrowWidth;
		stroke.title = title;

		if (topStroke != null)
		{
			stroke.topStroke = topStroke.copyStroke();
		}

		stroke.weight = weight;
		return stroke;
	}

	@Override
	public String toString()
	{
		// Attributes are written in a fixed order, starting with v:ext, on and weight, not in
		// field declaration order. With nothing set the result is <v:stroke></v:stroke>.
		String xml = "";

		if (extension != ExtensionHandlingBehavior.NONE)
		{
			xml += " v:ext=\"" + VmlEnumUtil.extensionHandlingBehaviorName(extension) + "\"";
		}
		if (on)
		{
			xml += " on=\"t\"";
		}
		if (weight != null)
		{
			xml += " weight=\"" + Util.escapeXml(weight) + "\"";
		}
		if (color != null)
		{
			xml += " color=\"" + Util.escapeXml(color) + "\"";
		}
		if (color2 != null)
		{
			xml += " color2=\"" + Util.escapeXml(color2) + "\"";
		}
		if (opacity != null)
		{
			xml += " opacity=\"" + Util.escapeXml(opacity) + "\"";
		}
		if (lineStyle != StrokeLineStyle.NONE)
		{
			xml += " linestyle=\"" + VmlEnumUtil.strokeLineStyleName(lineStyle) + "\"";
		}
		// Double.toString renders a limit of 8 as "8.0"; 0 is written too, since any value above
		// -1 counts as set.
		if (miterLimit > -1)
		{
			xml += " miterlimit=\"" + Double.toString(miterLimit) + "\"";
		}
		if (joinStyle != StrokeJoinStyle.NONE)
		{
			xml += " joinstyle=\"" + VmlEnumUtil.strokeJoinStyleName(joinStyle) + "\"";
		}
		if (endCap != StrokeEndCapType.NONE)
		{
			xml += " endcap=\"" + VmlEnumUtil.strokeEndCapTypeName(endCap) + "\"";
		}
		if (dashStyle != null)
		{
			xml += " dashstyle=\"" + Util.escapeXml(dashStyle) + "\"";
		}
		if (insetPen)
		{
			xml += " insetpen=\"t\"";
		}
		if (fillType != FillType.NONE)
		{
			xml += " filltype=\"" + VmlEnumUtil.fillTypeName(fillType) + "\"";
		}
		if (src != null)
		{
			xml += " src=\"" + Util.escapeXml(src) + "\"";
		}
		if (imageAspect != ImageAspect.NONE)
		{
			xml += " imageaspect=\"" + VmlEnumUtil.imageAspectName(imageAspect) + "\"";
		}
		if (imageSize != null)
		{
			xml += " imagesize=\"" + Util.escapeXml(imageSize) + "\"";
		}
		if (imageAlignShape)
		{
			xml += " imagealignshape=\"t\"";
		}
		// Arrow attributes are written for the start, then for the end, each as type, then width,
		// then length.
		if (startArrow != StrokeArrowType.NONE)
		{
			xml += " startarrow=\"" + VmlEnumUtil.strokeArrowTypeName(startArrow) + "\"";
		}
		if (startArrowWidth != StrokeArrowWidth.NONE)
		{
			xml += " startarrowwidth=\"" + VmlEnumUtil.strokeArrowWidthName(startArrowWidth) + "\"";
		}
		if (startArrowLength != StrokeArrowLength.NONE)
		{
			xml += " startarrowlength=\"" + VmlEnumUtil.strokeArrowLengthName(startArrowLength) + "\"";
		}
		if (endArrow != StrokeArrowType.NONE)
		{
			xml += " endarrow=\"" + VmlEnumUtil.strokeArrowTypeName(endArrow) + "\"";
		}
		if (endArrowWidth != StrokeArrowWidth.NONE)
		{
			xml += " endarrowwidth=\"" + VmlEnumUtil.strokeArrowWidthName(endArrowWidth) + "\"";
		}
		if (endArrowLength != StrokeArrowLength.NONE)
		{
			xml += " endarrowlength=\"" + VmlEnumUtil.strokeArrowLengthName(endArrowLength) + "\"";
		}
		// href and althref are written with the o: prefix.
		if (href != null)
		{
			xml += " o:href=\"" + Util.escapeXml(href) + "\"";
		}
		if (altHref != null)
		{
			xml += " o:althref=\"" + Util.escapeXml(altHref) + "\"";
		}
		if (title != null)
		{
			xml += " title=\"" + Util.escapeXml(title) + "\"";
		}
		// forcedash carries no prefix here and is written only when true.
		if (forceDash)
		{
			xml += " forcedash=\"t\"";
		}

		// The opening tag ends with > rather than />, because side strokes may follow before the
		// closing tag.
		xml = "<v:stroke" + xml + ">";

		// Side strokes are appended in the order left, top, right, bottom, interior. This differs
		// from the order in which copy() visits them, but only this order affects the output.
		if (leftStroke != null)
		{
			xml += leftStroke.toString();
		}

		if (topStroke != null)
		{
			xml += topStroke.toString();
		}

		if (rightStroke != null)
		{
			xml += rightStroke.toString();
		}

		if (bottomStroke != null)
		{
			xml += bottomStroke.toString();
		}

		if (interiorStroke != null)
		{
			xml += interiorStroke.toString();
		}

		return xml + "</v:stroke>";
	}
}
