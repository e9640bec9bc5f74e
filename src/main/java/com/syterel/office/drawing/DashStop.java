/*
 * Holds one entry of a dash pattern: a dash length and a space length, written as d and sp on a
 * self-closing a:ds element.
 */
package com.syterel.office.drawing;

public class DashStop {

	/**
	 * -1 marks unset; 0 and above is written, so a dash of 0 gives d="0".
	 */
	private int dash = -1;
	private int space = -1;
	
	public Object clone() throws CloneNotSupportedException 
	{ 
	    return this.copy();
	}
	
	public DashStop copy()
	{
		DashStop copy = new DashStop();
		
		copy.dash = this.dash;
		copy.space = this.space;
		
		return copy;
	}

	public String toString() {
		String xml = "";
		
		if (dash >= 0) {
			xml += " d=\"" + dash + "\"";
		}
		if (space >= 0) {
			xml += " sp=\"" + space + "\"";
		}
		
		xml = "<a:ds" + xml + "/>";

		return xml;
	}

}
