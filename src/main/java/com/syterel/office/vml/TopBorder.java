/*
 * Represents a top border that is written out as <w10:bordertop>, carrying the shadow, type and
 * width values inherited from Border. All five copy methods build a new TopBorder with those three
 * values. toString writes only the attributes that are set.
 */
package com.syterel.office.vml;

/**
 *         Represents &lt;w10:bordertop&gt; element in Vector Markup Language.
 * 
 */
public class TopBorder extends Border implements IShapeElement {

	@Override
	public Border copy() {
		TopBorder copy = new TopBorder();
		copy.setShadow(this.isShadow());
		copy.setType(this.getType());
		copy.setWidth(this.getWidth());
		return copy;
	}

	@Override
	public IShapeElement copyAsShapeElement() {
		TopBorder copy = new TopBorder();
		copy.setShadow(this.isShadow());
		copy.setType(this.getType());
		copy.setWidth(this.getWidth());
		return copy;
	}

	@Override
	public IGroupElement copyAsGroupElement() {
		TopBorder copy = new TopBorder();
		copy.setShadow(this.isShadow());
		copy.setType(this.getType());
		copy.setWidth(this.getWidth());
		return copy;
	}
	
	/**
	 * Builds the same copy directly rather than calling super.clone(), so the declared exception
	 * is never thrown here.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		TopBorder copy = new TopBorder();
		copy.setShadow(this.isShadow());
		copy.setType(this.getType());
		copy.setWidth(this.getWidth());
		return copy;
	}

	public TopBorder copyBorder() {
		TopBorder copy = new TopBorder();
		copy.setShadow(this.isShadow());
		copy.setType(this.getType());
		copy.setWidth(this.getWidth());
		return copy;
	}
	
	@Override
	public String toString() {
		String outerXml = "";

		// The type is skipped when NONE. Otherwise it is written as the name from
		// VmlEnumUtil.borderTypeName.
		if(getType() != BorderType.NONE) {
			outerXml += " type=\"" + VmlEnumUtil.borderTypeName(getType()) + "\"";
		}
		
		// A negative width counts as unset. A width of 0 is still written, and the value goes into
		// the attribute by plain string concatenation.
		if(getWidth() >= 0) {
			outerXml += " width=\"" + getWidth() + "\"";
		}
		
		if(isShadow()) {
			outerXml += " shadow=\"t\"";
		}
		
		outerXml = "<w10:bordertop" + outerXml + "/>";
		return outerXml;
	}
}
