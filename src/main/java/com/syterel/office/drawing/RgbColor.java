package com.syterel.office.drawing;

/**
 * Specifies a color by using the red, green, and blue components in decimal percentage notation. 
 */
public class RgbColor extends ColorChoice {
	private int red;
	private int green;
	private int blue;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	@Override
	public ColorChoice copy() {
		return copyRgbColor();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copyRgbColor();
	}
	
	public RgbColor copyRgbColor() {
		RgbColor copy	= new RgbColor();
		
		// Each transform is copied in turn, so the copy keeps their order and shares none of them.
		for (ColorTransform colorTransform : transforms) {
			copy.transforms.add(colorTransform.copy());
		}
		
		copy.blue	= blue;
		copy.green	= green;
		copy.red	= red;
		
		return copy;
	}
	
	@Override
	public String toString() {
		// The attributes are built first and wrapped in the start tag afterwards, so unset
		// components drop out.
		String xml	= "";
		
		// -1 marks a component as unset. Zero is a valid component and is written.
		if(red >= 0) {
			xml += " r=\"" + red + "\"";
		}
		
		if(green >= 0) {
			xml += " g=\"" + green + "\"";
		}
		
		if(blue >= 0) {
			xml += " b=\"" + blue + "\"";
		}
		
		xml	= "<a:scrgbClr" + xml + ">";
		
		for (int i = 0; i < transforms.size(); i++) {
			xml += transforms.get(i).toString();
		}
		
		xml += "</a:scrgbClr>";
		
		return xml;
	}
	
	public RgbColor() {
		// All three components start at -1, so a new color writes <a:scrgbClr> with no attributes.
		this.blue	= -1;
		this.green	= -1;
		this.red	= -1;
	}
}
