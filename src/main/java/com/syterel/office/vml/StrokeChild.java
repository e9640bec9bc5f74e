/*
 * Abstract base that stores a stroke's attribute values behind plain getters and setters and
 * declares no rendering of its own. Its fields mirror the attributes of Stroke, without the nested
 * side strokes, and start in the same unset states: null strings, NONE enums, false flags and a
 * miter limit of -1. Subclasses supply copy(), and clone() returns whatever that produces, so the
 * rules for duplication live entirely in the subclass.
 */
package com.syterel.office.vml;

public abstract class StrokeChild
{
	private String altHref;
	private String color;
	private String color2;
	private String dashStyle;
	private StrokeArrowType endArrow = StrokeArrowType.NONE;
	private StrokeArrowLength endArrowLength = StrokeArrowLength.NONE;
	private StrokeArrowWidth endArrowWidth = StrokeArrowWidth.NONE;
	private StrokeEndCapType endCap = StrokeEndCapType.NONE;
	private ExtensionHandlingBehavior extension = ExtensionHandlingBehavior.NONE;
	private FillType fillType = FillType.NONE;
	private boolean forceDash;
	private String href;
	private boolean imageAlignShape;
	private ImageAspect imageAspect = ImageAspect.NONE;
	private String imageSize;
	private boolean insetPen;
	private StrokeJoinStyle joinStyle = StrokeJoinStyle.NONE;
	private StrokeLineStyle lineStyle = StrokeLineStyle.NONE;
	/**
	 * -1 is the unset marker; getMiterLimit returns it until setMiterLimit is called.
	 */
	private double miterLimit = -1;
	private boolean on;
	private String opacity;
	private String src;
	private StrokeArrowType startArrow = StrokeArrowType.NONE;
	private StrokeArrowLength startArrowLength = StrokeArrowLength.NONE;
	private StrokeArrowWidth startArrowWidth = StrokeArrowWidth.NONE;
	private String title;
	private String weight;

	/**
	 * Calls the abstract copy() instead of Object.clone, so no Cloneable check happens here and
	 * this body never throws.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Each subclass must return a new instance carrying the same values, since clone() hands that
	 * result to callers.
	 */
	public abstract StrokeChild copy();
	
	public String getAltHref()
	{
		return altHref;
	}

	/**
	 * No validation: any string, including null, is stored as given, and the same holds for every
	 * other string setter here.
	 */
	public void setAltHref(String altHref)
	{
		this.altHref = altHref;
	}

	public String getColor()
	{
		return color;
	}

	public void setColor(String color)
	{
		this.color = color;
	}

	public String getColor2()
	{
		return color2;
	}

	public void setColor2(String color2)
	{
		this.color2 = color2;
	}

	public String getDashStyle()
	{
		return dashStyle;
	}

	public void setDashStyle(String dashStyle)
	{
		this.dashStyle = dashStyle;
	}

	/**
	 * Returns StrokeArrowType.NONE until a value is set; it is null only if a caller stored null.
	 */
	public StrokeArrowType getEndArrow()
	{
		return endArrow;
	}

	/**
	 * A null argument replaces the NONE default with null, and nothing here rejects it; every enum
	 * setter in this class behaves the same way.
	 */
	public void setEndArrow(StrokeArrowType endArrow)
	{
		this.endArrow = endArrow;
	}

	public StrokeArrowLength getEndArrowLength()
	{
		return endArrowLength;
	}

	public void setEndArrowLength(StrokeArrowLength endArrowLength)
	{
		this.endArrowLength = endArrowLength;
	}

	public StrokeArrowWidth getEndArrowWidth()
	{
		return endArrowWidth;
	}

	public void setEndArrowWidth(StrokeArrowWidth endArrowWidth)
	{
		this.endArrowWidth = endArrowWidth;
	}

	public StrokeEndCapType getEndCap()
	{
		return endCap;
	}

	public void setEndCap(StrokeEndCapType endCap)
	{
		this.endCap = endCap;
	}

	public ExtensionHandlingBehavior getExtension()
	{
		return extension;
	}

	public void setExtension(ExtensionHandlingBehavior extension)
	{
		this.extension = extension;
	}

	/**
	 * Returns FillType.NONE until setFillType is called.
	 */
	public FillType getFillType()
	{
		return fillType;
	}

	public void setFillType(FillType fillType)
	{
		this.fillType = fillType;
	}

	/**
	 * Boolean flags start false, so this returns false until setForceDash(true) is called.
	 */
	public boolean isForceDash()
	{
		return forceDash;
	}

	public void setForceDash(boolean forceDash)
	{
		this.forceDash = forceDash;
	}
	
	public String getHref()
	{
		return href;
	}

	public void setHref(String href)
	{
		this.href = href;
	}

	public boolean isImageAlignShape()
	{
		return imageAlignShape;
	}

	public void setImageAlignShape(boolean imageAlignShape)
	{
		this.imageAlignShape = imageAlignShape;
	}

	/**
	 * Returns ImageAspect.NONE until a value is set.
	 */
	public ImageAspect getImageAspect()
	{
		return imageAspect;
	}

	public void setImageAspect(ImageAspect imageAspect)
	{
		this.imageAspect = imageAspect;
	}
	
	public String getImageSize()
	{
		return imageSize;
	}

	public void setImageSize(String imageSize)
	{
		this.imageSize = imageSize;
	}
	
	public boolean isInsetPen()
	{
		return insetPen;
	}

	public void setInsetPen(boolean insetPen)
	{
		this.insetPen = insetPen;
	}

	public StrokeJoinStyle getJoinStyle()
	{
		return joinStyle;
	}

	public void setJoinStyle(StrokeJoinStyle joinStyle)
	{
		this.joinStyle = joinStyle;
	}

	public StrokeLineStyle getLineStyle()
	{
		return lineStyle;
	}

	public void setLineStyle(StrokeLineStyle lineStyle)
	{
		this.lineStyle = lineStyle;
	}

	public double getMiterLimit()
	{
		return miterLimit;
	}

	/**
	 * Any double is stored unchanged, including values below the -1 marker.
	 */
	public void setMiterLimit(double miterLimit)
	{
		this.miterLimit = miterLimit;
	}

	/**
	 * False until setOn(true) is called.
	 */
	public boolean isOn()
	{
		return on;
	}

	public void setOn(boolean on)
	{
		this.on = on;
	}

	public String getOpacity()
	{
		return opacity;
	}

	public void setOpacity(String opacity)
	{
		this.opacity = opacity;
	}

	public String getSrc()
	{
		return src;
	}

	public void setSrc(String src)
	{
		this.src = src;
	}

	public StrokeArrowType getStartArrow()
	{
		return startArrow;
	}

	public void setStartArrow(StrokeArrowType startArrow)
	{
		this.startArrow = startArrow;
	}

	public StrokeArrowLength getStartArrowLength()
	{
		return startArrowLength;
	}

	public void setStartArrowLength(StrokeArrowLength startArrowLength)
	{
		this.startArrowLength = startArrowLength;
	}

	public StrokeArrowWidth getStartArrowWidth()
	{
		return startArrowWidth;
	}

	public void setStartArrowWidth(StrokeArrowWidth startArrowWidth)
	{
		this.startArrowWidth = startArrowWidth;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getWeight()
	{
		return weight;
	}

	public void setWeight(String weight)
	{
		this.weight = weight;
	}	
}
