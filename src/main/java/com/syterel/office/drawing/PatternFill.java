package com.syterel.office.drawing;

/**
 * Specifies that the lines that create this shape are to be filled with a pattern.
 */
public class PatternFill implements IFill {
	private PatternFillType patternType;
	private ForegroundColor foregroundColor;
	private BackgroundColor backgroundColor;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	public PatternFill copy() {
		// A null color stays null in the copy; the pattern type enum is shared.
		PatternFill copy	= new PatternFill();
		
		if(backgroundColor != null) {
			copy.backgroundColor = backgroundColor.copy();
		}
		
		if(foregroundColor != null) {
			copy.foregroundColor = foregroundColor.copyForegroundColor();
		}

		copy.patternType	= patternType;
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copy();
	}
	
	@Override
	public String toString() {
		// The foreground color is always written before the background color.
		String xml	= "<a:pattFill";
		
		// NONE, the constructor default, leaves the prst attribute out.
		if(patternType != PatternFillType.NONE) {
			xml += " prst=\"" + DrawingEnumUtil.toPatternFillTypeValue(patternType) + "\"";
		}
		
		xml += ">";
		
		if(foregroundColor != null) {
			xml += foregroundColor.toString();
		}
		
		if(backgroundColor != null) {
			xml += backgroundColor.toString();
		}
		
		xml += "</a:pattFill>";
		
		return xml;
	}
	
	public PatternFill() {
		this.patternType = PatternFillType.NONE;
	}
}
