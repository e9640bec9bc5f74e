package com.syterel.office.drawing;

/**
 * Specifies a red modulation color transform.
 */
public class RedModulation extends ColorTransform {
	/**
	 * Integer.MIN_VALUE marks the value as unset; zero and negative values are still written.
	 */
	private int value;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	@Override
	public ColorTransform copy() {
		return copyRedModulation();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copyRedModulation();
	}
	
	public RedModulation copyRedModulation() {
		RedModulation copy	= new RedModulation();
		
		copy.value = value;
		
		return copy;
	}
	
	@Override
	public String toString() {
		String xml	= "<a:redMod";
		
		// Only the MIN_VALUE default is skipped, giving a bare <a:redMod/> without a val
		// attribute.
		if(value > Integer.MIN_VALUE) {
			xml += " val=\"" + value + "\"";
		}
		
		xml += "/>";
		
		return xml;
	}
	
	public RedModulation() {
		this.value = Integer.MIN_VALUE;
	}
}
