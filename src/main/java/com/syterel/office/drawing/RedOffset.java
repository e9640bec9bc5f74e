package com.syterel.office.drawing;

/**
 * Specifies an offset to apply to the current red color component.
 */
public class RedOffset extends ColorTransform {
	/**
	 * Integer.MIN_VALUE marks the value as unset, so negative offsets and zero are still written.
	 */
	private int value;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	@Override
	public ColorTransform copy() {
		return copyRedOffset();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copyRedOffset();
	}
	
	public RedOffset copyRedOffset() {
		RedOffset copy	= new RedOffset();
		
		copy.value = value;
		
		return copy;
	}
	
	@Override
	public String toString() {
		String xml	= "<a:redOff";
		
		// Only the MIN_VALUE default is skipped, giving a bare <a:redOff/> without a val
		// attribute.
		if(value > Integer.MIN_VALUE) {
			xml += " val=\"" + value + "\"";
		}
		
		xml += "/>";
		
		return xml;
	}
	
	public RedOffset() {
		this.value = Integer.MIN_VALUE;
	}
}
