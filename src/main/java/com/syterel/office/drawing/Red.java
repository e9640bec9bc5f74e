package com.syterel.office.drawing;

/**
 * Specifies a red color transform. This transform sets the red component of the color. 
 */
public class Red extends ColorTransform {
	/**
	 * Integer.MIN_VALUE marks the value as unset, so every other int is written, including zero
	 * and negatives.
	 */
	private int value;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	@Override
	public ColorTransform copy() {
		return copyRed();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copyRed();
	}
	
	public Red copyRed() {
		Red copy	= new Red();
		
		copy.value = value;
		
		return copy;
	}
	
	@Override
	public String toString() {
		String xml	= "<a:red";
		
		// Only the MIN_VALUE default is skipped; with it the element is a bare <a:red/>.
		if(value > Integer.MIN_VALUE) {
			xml += " val=\"" + value + "\"";
		}
		
		xml += "/>";
		
		return xml;
	}
	
	public Red() {
		this.value = Integer.MIN_VALUE;
	}
}
