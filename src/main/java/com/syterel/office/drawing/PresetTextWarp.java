package com.syterel.office.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * Specifies that the text contained within the shape must be rendered 
 * using a preset text warping. 
 */
public class PresetTextWarp {
	private TextShapeType shapeType;
	private List<ShapeGuide> guides;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	public PresetTextWarp copy() {
		// The shape type is shared as an enum; guides are copied one by one in order.
		PresetTextWarp copy = new PresetTextWarp();
		
		copy.shapeType = shapeType;
		
		for (ShapeGuide shapeGuide : guides) {
			copy.guides.add(shapeGuide.copy());
		}
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copy();
	}
	
	@Override
	public String toString() {
		String xml = "<a:prstTxWarp";
		
		// NONE, the constructor default, leaves the prst attribute out.
		if(shapeType != TextShapeType.NONE) {
			xml += " prst=\"" + DrawingEnumUtil.toTextShapeTypeValue(shapeType) + "\"";
		}
		
		xml += ">";
		
		// avLst is always written, even with no guides, giving <a:avLst></a:avLst>.
		xml += "<a:avLst>";
		
		for (int i = 0; i < guides.size(); i++) {
			xml += guides.get(i).toString();
		}
		
		xml += "</a:avLst>";
		
		xml += "</a:prstTxWarp>";
		
		return xml;
	}
	
	public PresetTextWarp() {
		this.guides = new ArrayList<ShapeGuide>();
		this.shapeType = TextShapeType.NONE;
	}
}
