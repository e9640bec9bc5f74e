package com.syterel.office.drawing;

/**
 * Specifies path gradient information that is to be applied to a given shape
 */
public class PathGradient {
	private PathShadeType pathShadeType;
	private FillToRectangle fillToRectangle;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	public PathGradient copy() {
		// The shade type is an enum and is shared; only the rectangle is copied, and a null
		// rectangle stays null.
		PathGradient copy	= new PathGradient();
		
		if(fillToRectangle != null) {
			copy.fillToRectangle = fillToRectangle.copy();
		}
		
		copy.pathShadeType	= pathShadeType;
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copy();
	}
	
	@Override
	public String toString() {
		String xml	= "<a:path";
		
		// With NONE, the constructor default, no path attribute is written and the element opens
		// as a bare <a:path>.
		if(pathShadeType != PathShadeType.NONE) {
			xml += " path=\"" + DrawingEnumUtil.toPathShadeTypeValue(pathShadeType) + "\"";
		}
		
		xml += ">";
		
		if(fillToRectangle != null) {
			xml += fillToRectangle.toString();
		}
		
		xml += "</a:path>";
		
		return xml;
	}
	
	public PathGradient() {
		this.pathShadeType	= PathShadeType.NONE;
	}
}
