package com.syterel.office.drawing;

public class DuotoneEffect {

	private ColorChoice fromColor;
	private ColorChoice toColor;
	
	public Object clone() throws CloneNotSupportedException 
	{ 
	    return this.copy();
	}
	
	public DuotoneEffect copy()
	{
		DuotoneEffect copy = new DuotoneEffect();
		
		if (this.fromColor != null) {
			copy.fromColor = this.fromColor.copy();
		}
				
		if (this.toColor != null) {
			copy.toColor = this.toColor.copy();
		}
		
		return copy;
	}

	public String toString() {
		String xml = "<a:duotone>";

		if (fromColor != null) {
			xml += fromColor.toString();
		}

		if (toColor != null) {
			xml += toColor.toString();
		}

		xml += "</a:duotone>";

		return xml;
	}

}
