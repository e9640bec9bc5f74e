package com.syterel.office.drawing;

/**
 * Specifies a color by using a preset color enumeration. 
 */
public class PresetColor extends ColorChoice {
	private PresetColorValue value;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	@Override
	public ColorChoice copy() {
		return copyPresetColor();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copyPresetColor();
	}
	
	/**
	 * Each transform is copied in turn, so the copy keeps their order and shares none of them.
	 */
	public PresetColor copyPresetColor() {
		PresetColor copy	= new PresetColor();
		
		for (ColorTransform colorTransform : transforms) {
			copy.transforms.add(colorTransform.copy());
		}
		
		copy.value			= value;
		
		return copy;
	}
	
	@Override
	public String toString() {
		// The val attribute is left out for NONE. The transforms follow as child elements in list
		// order.
		String xml = "<a:prstClr";
		
		if(value != PresetColorValue.NONE) {
			xml += " val=\"" + DrawingEnumUtil.toPresetColorValue(value) + "\"";
		}
		
		xml += ">";
		
		for (int i = 0; i < transforms.size(); i++) {
			xml += transforms.get(i).toString();
		}
		
		xml += "</a:prstClr>";
		
		return xml;
	}
	
	public PresetColor() {
		this.value = PresetColorValue.NONE;
	}
}
