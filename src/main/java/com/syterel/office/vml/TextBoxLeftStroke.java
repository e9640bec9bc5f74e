/*
 * Models the stroke settings of a text box's left edge and writes them out as a self-closing
 * <o:left> element. Its properties come from StrokeChild and are read and written through the
 * inherited accessors. Four copy entry points each make a new TextBoxLeftStroke and copy every
 * listed property into it, differing only in the return type they declare. toString emits
 * attributes solely for values that are set, using NONE, null, false or -1 as the unset markers.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

/**
 *         Represents &lt;o:left&gt; element in Vector Markup Language.
 * 
 */
public class TextBoxLeftStroke extends StrokeChild implements IVmlElement {

	/**
	 * Returns the duplicate as a StrokeChild, so code that only knows the base type can still copy
	 * it.
	 */
	@Override
	public StrokeChild copy() {
		TextBoxLeftStroke copy = new TextBoxLeftStroke();
		// The copy is filled field by field, so a property absent from this list keeps the new
		// object's default. The same sequence appears in all four copy methods and has to be kept
		// identical.
		copy.setAltHref(this.getAltHref());
		copy.setColor2(this.getColor2());
		copy.setColor(this.getColor());
		copy.setDashStyle(this.getDashStyle());
		copy.setOn(this.isOn());
		copy.setEndArrow(this.getEndArrow());
		copy.setEndArrowLength(this.getEndArrowLength());
		copy.setEndArrowWidth(this.getEndArrowWidth());
		copy.setEndCap(this.getEndCap());
		copy.setExtension(this.getExtension());
		copy.setFillType(this.getFillType());
		copy.setForceDash(this.isForceDash());
		copy.setImageAlignShape(this.isImageAlignShape());
		copy.setImageAspect(this.getImageAspect());
		copy.setImageSize(this.getImageSize());
		copy.setHref(this.getHref());
		copy.setInsetPen(this.isInsetPen());
		copy.setJoinStyle(this.getJoinStyle());
		copy.setLineStyle(this.getLineStyle());
		copy.setMiterLimit(this.getMiterLimit());
		copy.setOpacity(this.getOpacity());
		copy.setSrc(this.getSrc());
		copy.setStartArrow(this.getStartArrow());
		copy.setStartArrowLength(this.getStartArrowLength());
		copy.setStartArrowWidth(this.getStartArrowWidth());
		copy.setTitle(this.getTitle());
		copy.setWeight(this.getWeight());
		return copy;
	}
	
	/**
	 * Returns the same duplicate as copy(), typed as Object. It does not call super.clone(), so
	 * the declared CloneNotSupportedException never comes from this body.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		TextBoxLeftStroke copy = new TextBoxLeftStroke();
		copy.setAltHref(this.getAltHref());
		copy.setColor2(this.getColor2());
		copy.setColor(this.getColor());
		copy.setDashStyle(this.getDashStyle());
		copy.setOn(this.isOn());
		copy.setEndArrow(this.getEndArrow());
		copy.setEndArrowLength(this.getEndArrowLength());
		copy.setEndArrowWidth(this.getEndArrowWidth());
		copy.setEndCap(this.getEndCap());
		copy.setExtension(this.getExtension());
		copy.setFillType(this.getFillType());
		copy.setForceDash(this.isForceDash());
		copy.setImageAlignShape(this.isImageAlignShape());
		copy.setImageAspect(this.getImageAspect());
		copy.setImageSize(this.getImageSize());
		copy.setHref(this.getHref());
		copy.setInsetPen(this.isInsetPen());
		copy.setJoinStyle(this.getJoinStyle());
		copy.setLineStyle(this.getLineStyle());
		copy.setMiterLimit(this.getMiterLimit());
		copy.setOpacity(this.getOpacity());
		copy.setSrc(this.getSrc());
		copy.setStartArrow(this.getStartArrow());
		copy.setStartArrowLength(this.getStartArrowLength());
		copy.setStartArrowWidth(this.getStartArrowWidth());
		copy.setTitle(this.getTitle());
		copy.setWeight(this.getWeight());
		return copy;
	}

	/**
	 * Same duplicate, returned through the IVmlElement interface for generic element copying.
	 */
	@Override
	public IVmlElement copyAsVmlElement() {
		TextBoxLeftStroke copy = new TextBoxLeftStroke();
		copy.setAltHref(this.getAltHref());
		copy.setColor2(this.getColor2());
		copy.setColor(this.getColor());
		copy.setDashStyle(this.getDashStyle());
		copy.setOn(this.isOn());
		copy.setEndArrow(this.getEndArrow());
		copy.setEndArrowLength(this.getEndArrowLength());
		copy.setEndArrowWidth(this.getEndArrowWidth());
		copy.setEndCap(this.getEndCap());
		copy.setExtension(this.getExtension());
		copy.setFillType(this.getFillType());
		copy.setForceDash(this.isForceDash());
		copy.setImageAlignShape(this.isImageAlignShape());
		copy.setImageAspect(this.getImageAspect());
		copy.setImageSize(this.getImageSize());
		copy.setHref(this.getHref());
		copy.setInsetPen(this.isInsetPen());
		copy.setJoinStyle(this.getJoinStyle());
		copy.setLineStyle(this.getLineStyle());
		copy.setMiterLimit(this.getMiterLimit());
		copy.setOpacity(this.getOpacity());
		copy.setSrc(this.getSrc());
		copy.setStartArrow(this.getStartArrow());
		copy.setStartArrowLength(this.getStartArrowLength());
		copy.setStartArrowWidth(this.getStartArrowWidth());
		copy.setTitle(this.getTitle());
		copy.setWeight(this.getWeight());
		return copy;
	}

	/**
	 * Same duplicate with the concrete return type, letting callers that know it is a left stroke
	 * skip a cast.
	 */
	public TextBoxLeftStroke copyStroke() {
		TextBoxLeftStroke copy = new TextBoxLeftStroke();
		copy.setAltHref(this.getAltHref());
		copy.setColor2(this.getColor2());
		copy.setColor(this.getColor());
		copy.setDashStyle(this.getDashStyle());
		copy.setOn(this.isOn());
		copy.setEndArrow(this.getEndArrow());
		copy.setEndArrowLength(this.getEndArrowLength());
		copy.setEndArrowWidth(this.getEndArrowWidth());
		copy.setEndCap(this.getEndCap());
		copy.setExtension(this.getExtension());
		copy.setFillType(this.getFillType());
		copy.setForceDash(this.isForceDash());
		copy.setImageAlignShape(this.isImageAlignShape());
		copy.setImageAspect(this.getImageAspect());
		copy.setImageSize(this.getImageSize());
		copy.setHref(this.getHref());
		copy.setInsetPen(this.isInsetPen());
		copy.setJoinStyle(this.getJoinStyle());
		copy.setLineStyle(this.getLineStyle());
		copy.setMiterLimit(this.getMiterLimit());
		copy.setOpacity(this.getOpacity());
		copy.setSrc(this.getSrc());
		copy.setStartArrow(this.getStartArrow());
		copy.setStartArrowLength(this.getStartArrowLength());
		copy.setStartArrowWidth(this.getStartArrowWidth());
		copy.setTitle(this.getTitle());
		copy.setWeight(this.getWeight());
		return copy;
	}

	/**
	 * Collects a space-led name="value" fragment for each set property, following the order of the
	 * checks below, then wraps them in the tag. Changing the order of the checks changes the
	 * attribute order in the output.
	 */
	@Override
	public String toString() {
		// With no property set, the method returns just "<o:left/>".
		String outerXml = "";

		// Enum properties are skipped when NONE. Otherwise the name from VmlEnumUtil is written
		// directly, without Util.escapeXml.
		if(getExtension() != ExtensionHandlingBehavior.NONE) {
			outerXml += " v:ext=\"" + VmlEnumUtil.extensionHandlingBehaviorName(getExtension()) + "\"";
		}
		
		// A flag is written only when true, and then always as t. False flags leave no trace in
		// the output.
		if(isOn()) {
			outerXml += " on=\"t\"";
		}
		
		// Strings are omitted when null and escaped via Util.escapeXml when present. An empty
		// string is still written, as weight="".
		if(getWeight() != null) {
			outerXml +=  " weight=\"" + Util.escapeXml(getWeight()) + "\"";
		}
		
		if(getColor() != null) {
			outerXml +=  " color=\"" + Util.escapeXml(getColor()) + "\"";
		}
		
		if(getColor2() != null) {
			outerXml +=  " color2=\"" + Util.escapeXml(getColor2()) + "\"";
		}
		
		if(getOpacity() != null) {
			outerXml +=  " opacity=\"" + Util.escapeXml(getOpacity()) + "\"";
		}
		
		if(getLineStyle() != StrokeLineStyle.NONE) {
			outerXml += " linestyle=\"" + VmlEnumUtil.strokeLineStyleName(getLineStyle()) + "\"";
		}
		
		// The miter limit is unset at -1. Values above that, 0 included, go through
		// Double.toString, so 2 becomes miterlimit="2.0" and 10000000 becomes "1.0E7". Anything at
		// or below -1 is not written.
		if(getMiterLimit() > -1) {
			outerXml += " miterlimit=\"" + Double.toString(getMiterLimit()) + "\"";
		}
		
		if(getJoinStyle() != StrokeJoinStyle.NONE) {
			outerXml += " joinstyle=\"" + VmlEnumUtil.strokeJoinStyleName(getJoinStyle()) + "\"";
		}
		
		if(getEndCap() != StrokeEndCapType.NONE) {
			outerXml += " endcap=\"" + VmlEnumUtil.strokeEndCapTypeName(getEndCap()) + "\"";
		}
		
		// Dash style is a free-text string here, so it is escaped the same way as the other
		// strings.
		if(getDashStyle() != null) {
			outerXml += " dashstyle=\"" + Util.escapeXml(getDashStyle()) + "\"";
		}
		
		if(isInsetPen()) {
			outerXml += " insetpen=\"t\"";
		}
		
		if(getFillType() != FillType.NONE) {
			outerXml +=  " filltype=\"" + VmlEnumUtil.fillTypeName(getFillType()) + "\"";
		}
		
		if(getSrc() != null) {
			outerXml +=  " src=\"" + Util.escapeXml(getSrc()) + "\"";
		}
		
		if(getImageAspect() != ImageAspect.NONE) {
			outerXml += " imageaspect=\"" + VmlEnumUtil.imageAspectName(getImageAspect()) + "\"";
		}
		
		if(getImageSize() != null) {
			outerXml +=  " imagesize=\"" + Util.escapeXml(getImageSize()) + "\"";
		}
		
		if(isImageAlignShape()) {
			outerXml += " imagealignshape=\"t\"";
		}
		
		// Arrow type, width and length at each end are separate checks, so a width or length may
		// be emitted while the arrow type is NONE.
		if(getStartArrow() != StrokeArrowType.NONE) {
			outerXml += " startarrow=\"" + VmlEnumUtil.strokeArrowTypeName(getStartArrow()) + "\"";
		}
		
		if(getStartArrowWidth() != StrokeArrowWidth.NONE) {
			outerXml += " startarrowwidth=\"" + VmlEnumUtil.strokeArrowWidthName(getStartArrowWidth()) + "\"";
		}
		
		if(getStartArrowLength() != StrokeArrowLength.NONE) {
			outerXml += " startarrowlength=\"" + VmlEnumUtil.strokeArrowLengthName(getStartArrowLength()) + "\"";
		}
		
		if(getEndArrow() != StrokeArrowType.NONE) {
			outerXml += " endarrow=\"" + VmlEnumUtil.strokeArrowTypeName(getEndArrow()) + "\"";
		}
		
		if(getEndArrowWidth() != StrokeArrowWidth.NONE) {
			outerXml += " endarrowwidth=\"" + VmlEnumUtil.strokeArrowWidthName(getEndArrowWidth()) + "\"";
		}
		
		if(getEndArrowLength() != StrokeArrowLength.NONE) {
			outerXml += " endarrowlength=\"" + VmlEnumUtil.strokeArrowLengthName(getEndArrowLength()) + "\"";
		}
		
		// These two attributes use the o: prefix and the extension attribute uses v:. All other
		// attributes here are written without a prefix.
		if(getHref() != null) {
			outerXml +=  " o:href=\"" + Util.escapeXml(getHref()) + "\"";
		}
		
		if(getAltHref() != null) {
			outerXml +=  " o:althref=\"" + Util.escapeXml(getAltHref()) + "\"";
		}
		
		if(getTitle() != null) {
			outerXml +=  " title=\"" + Util.escapeXml(getTitle()) + "\"";
		}
		
		if(isForceDash()) {
			outerXml += " forcedash=\"t\"";
		}
		
		// The fragments already carry their leading spaces, so they are joined straight onto the
		// tag name. For example, with only on set and weight "2pt", the result is <o:left on="t"
		// weight="2pt"/>.
		outerXml = "<o:left" + outerXml + "/>";
		return outerXml;
	}
}
