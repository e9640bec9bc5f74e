package com.syterel.office.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * Specifies that a predefined shape whose path and adjust values are listed. 
 */
public class PresetGeometry {
	private ShapeType shapeType;
	private List<ShapeGuide> guides;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	public PresetGeometry copy() {
		// Guides are copied one by one in order. The shape type is an enum and is shared.
		PresetGeometry copy	= new PresetGeometry();
		
		for (ShapeGuide shapeGuide : guides) {
			copy.guides.add(shapeGuide.copy());
		}
		
		copy.shapeType		= shapeType;
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copy();
	}
	
	@Override
	public String toString() {
		String xml = "<a:prstGeom";
		
		// NONE, the constructor default, leaves the prst attribute out.
		if(shapeType != ShapeType.NONE) {
			xml += " prst=\"" + DrawingEnumUtil.toShapeTypeValue(shapeType) + "\"";
		}
		
		xml += ">";
		
		// avLst is always written, even with no guides, giving <a:avLst></a:avLst>.
		xml += "<a:avLst>";
		
		for (int i = 0; i < guides.size(); i++) {
			xml += guides.get(i).toString();
		}
		
		xml += "</a:avLst>";
		
		xml += "</a:prstGeom>";
		
		return xml;
	}

	public PresetGeometry() {
		this.guides		= new ArrayList<ShapeGuide>();
		this.shapeType	= ShapeType.NONE;
	}
}
