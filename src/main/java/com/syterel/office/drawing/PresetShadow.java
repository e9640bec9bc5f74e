/*
 * Writes a preset shadow as an a:prstShdw element, with prst, dist and dir attributes and the
 * colorChoice field inherited from Color as its child. Both copy and clone go through
 * copyPresetShadow, which copies the color and the distance.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * Specifies a shadow effect that is predefined. 
 */
public class PresetShadow extends Color {
	/**
	 * The constructor's -1 means unset, and toString writes dir only for values of zero or more.
	 */
	private int direction;
	private Unit distance;
	private PresetShadowValue presetValue;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	@Override
	public PresetShadow copy() {
		return copyPresetShadow();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copyPresetShadow();
	}
	
	public PresetShadow copyPresetShadow() {
		PresetShadow copy = new PresetShadow();
		
		// colorChoice is declared in Color and is copied through its own copy method, so the new
		// shadow holds a separate color.
		if(colorChoice != null) {
			copy.colorChoice = colorChoice.copy();
		}
		
		copy.direction		= direction;
		
		if(distance != null) {
			copy.distance = distance.copy();
		}
		
		copy.presetValue	= presetValue;
		
		return copy;
	}
	
	@Override
	public String toString() {
		String xml = "<a:prstShdw";
		
		if(presetValue != PresetShadowValue.NONE) {
			xml += " prst=\"" + DrawingEnumUtil.toPresetShadowValue(presetValue) + "\"";
		}
		
		// A null distance, the default, leaves dist out.
		if(distance != null) {
			xml += " dist=\"" + distance.toXmlValue() + "\"";
		}
		
		if(direction >= 0) {
			xml += " dir=\"" + direction + "\"";
		}
		
		xml += ">";
		
		if(colorChoice != null) {
			xml += colorChoice.toString();
		}
		
		xml += "</a:prstShdw>";
		
		return xml;
	}
	
	public PresetShadow() {
		this.direction		= -1;
		this.presetValue	= PresetShadowValue.NONE;
	}
}
