package com.syterel.office.drawing;

/**
 * Specifies the relative offset amounts to apply to this shadow. 
 */
public class RelativeOffsetEffect {
	private int translateX;
	private int translateY;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	public RelativeOffsetEffect copy() {
		RelativeOffsetEffect copy	= new RelativeOffsetEffect();
		
		copy.translateX = translateX;
		copy.translateY = translateY;
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copy();
	}
	
	@Override
	public String toString() {
		String xml	= "<a:relOff";
		
		// -1 marks an offset as unset. Only zero or positive offsets are written, so a negative
		// offset never appears.
		if(translateX >= 0) {
			xml	+= " tx=\"" + translateX + "\"";
		}
		
		if(translateY >= 0) {
			xml	+= " ty=\"" + translateY + "\"";
		}
		
		xml += "/>";
		
		return xml;
	}
	
	public RelativeOffsetEffect() {
		// Both offsets start at -1, so a new object writes a bare <a:relOff/>.
		this.translateX		= -1;
		this.translateY		= -1;
	}
}
