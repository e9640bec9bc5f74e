/*
 * Holds the settings of a <v:textpath> element and writes them out as one self-closing tag. The
 * four interface copy methods and clone all delegate to copy(). copy() duplicates the flags and
 * strings and, when a style is present, gives the copy its own ShapeStyle via style.copy().
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

/**
 *         Represents &lt;v:textpath&gt; element in Vector Markup Language.
 * 
 */
public class TextPath implements IShapeElement, IVmlElement {

	private boolean on;
	private boolean fitPath;
	private boolean fitShape;
	private String id;
	private ShapeStyle style;
	private String string;
	private boolean trim;
	private boolean xScale;

	@Override
	public IShapeElement copyAsShapeElement() {
		return this.copy();
	}

	@Override
	public IGroupElement copyAsGroupElement() {
		return this.copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	@Override
	public IVmlElement copyAsVmlElement() {
		return this.copy();
	}
	
	public TextPath copy() {
		TextPath copy = new TextPath();
		copy.on = this.on;
		copy.fitPath = this.fitPath;
		copy.fitShape = this.fitShape;
		copy.id = this.id;
		
		// A null style stays null in the copy instead of being created.
		if (style != null) {
			copy.style = style.copy();
		}
		
		copy.string = this.string;
		copy.trim = this.trim;
		copy.xScale = this.xScale;
		return copy;
	}
	
	@Override
	public String toString() {
		String outerXml = "";

		if(id != null) {
			outerXml += " id=\"" + Util.escapeXml(id) + "\"";
		}
		
		// The style's rendered text is inserted without Util.escapeXml, unlike id and string. The
		// attribute is skipped when that text is empty.
		if(style != null && style.toString().length() > 0) {
			outerXml += " style=\"" + style.toString() + "\"";
		}
		
		if(on) {
			outerXml += " on=\"t\"";
		}
		
		if(fitShape) {
			outerXml += " fitshape=\"t\"";
		}
		
		if(fitPath) {
			outerXml += " fitpath=\"t\"";
		}
		
		if(trim) {
			outerXml += " trim=\"t\"";
		}
		
		if(xScale) {
			outerXml += " xscale=\"t\"";
		}
		
		// The text is written last and escaped. A null string omits the attribute.
		if(string != null) {
			outerXml += " string=\"" + Util.escapeXml(string) + "\"";
		}
		
		outerXml = "<v:textpath" + outerXml + "/>";
		return outerXml;
	}
}
