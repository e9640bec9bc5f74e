/*
 * Models a VML shadow, written as a self-closing v:shadow element with no children. Each attribute
 * is written only when set: flags when true, the type when not NONE, and strings when non-null,
 * after Util.escapeXml. copy, clone and the three interface copy methods each give a new Shadow
 * with the same field values.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

public class Shadow implements IShapeElement, IVmlElement 
{
	private String       color;
	private String       color2;
	private String       highlight;
	private boolean      obscured;
	/**
	 * Written as on="t" only when true; false leaves the attribute out instead of writing "f".
	 */
	private boolean      on;
	private String       matrix;
	private ShadowType   shadowType = ShadowType.NONE;
	private String       offset;
	private String       offset2;
	private String       origin;
	private String       opacity;
	
	@Override
	public IGroupElement copyAsGroupElement() {
		return copy();
	}
	
	@Override
	public IShapeElement copyAsShapeElement() {
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	@Override
	public IVmlElement copyAsVmlElement() {
		return copy();
	}
	
	/**
	 * Only strings, booleans and an enum are copied, so plain assignment already separates the
	 * copy from this object.
	 */
	public Shadow copy() {
		Shadow result = new Shadow();
		
		result.on = on;
		result.highlight = highlight;
		result.obscured = obscured;
		result.matrix = matrix;
		result.opacity = opacity;
		result.origin = origin;
		result.color = color;
		result.offset = offset;
		result.color2 = color2;
		result.offset2 = offset2;
		result.shadowType = shadowType;
						
		return result;
	}
	
	@Override
	public String toString() {
		String shadowXML = "";
		
		if (on) {
			shadowXML += " on=\"t\"";
		}
		
		if (shadowType != ShadowType.NONE) {
			// Each listed type maps to its attribute word, with SHARE_RELATIVE written as
			// "shaperelative"; any other value falls back to "none".
			shadowXML += " type=\"" + (shadowType == ShadowType.SINGLE ? "single" : shadowType == ShadowType.DOUBLE ? "double" : shadowType == ShadowType.PERSPECTIVE ? "perspective" : shadowType == ShadowType.SHARE_RELATIVE ? "shaperelative" : shadowType == ShadowType.DRAWING_RELATIVE ? "drawingrelative" : shadowType == ShadowType.EMBOSS ? "emboss" : "none") + "\"";
		}
		
		if (obscured) {
			shadowXML += " obscured=\"t\"";
		}
		
		// Text attributes are written in the order color, opacity, offset, color2, offset2,
		// origin, matrix, each only when non-null.
		if (color != null) {
			shadowXML += " color=\"" + Util.escapeXml(color) + "\"";
		}
		
		if (opacity != null) {
			shadowXML += " opacity=\"" + Util.escapeXml(opacity) + "\"";
		}
		
		if (offset != null) {
			shadowXML += " offset=\"" + Util.escapeXml(offset) + "\"";
		}
		
		if (color2 != null) {
			shadowXML += " color2=\"" + Util.escapeXml(color2) + "\"";
		}
		
		if (offset2 != null) {
			shadowXML += " offset2=\"" + Util.escapeXml(offset2) + "\"";
		}
		
		if (origin != null) {
			shadowXML += " origin=\"" + Util.escapeXml(origin) + "\"";
		}
		
		if (matrix != null) { 
			shadowXML += " matrix=\"" + Util.escapeXml(matrix) + "\"";
		}
		
		// The tag is self-closing because a shadow holds no child elements; with nothing set the
		// result is "<v:shadow/>".
		String shadowTag = "<v:shadow" + shadowXML + "/>";

		return shadowTag;
	}

}
