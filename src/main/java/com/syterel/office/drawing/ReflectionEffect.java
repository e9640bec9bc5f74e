/*
 * Holds the settings of a reflection effect and writes them as attributes of a self-closing
 * a:reflection element. The constructor marks fields as unset: null units, -1 for the alpha,
 * position and direction values, Integer.MIN_VALUE for scale and skew, and NONE for alignment.
 * toString skips every field that still holds its marker. copy copies every field, including both
 * units.
 */
package com.syterel.office.drawing;

import com.syterel.office.Unit;

/**
 * Specifies the reflection properties that are to be applied to a shape. 
 */
public class ReflectionEffect {
	private Unit blurRadius;
	private int startAlpha;
	private int startPosition;
	private int endAlpha;
	private int endPosition;
	private Unit distance;
	private int direction;
	private int fadeDirection;
	/**
	 * Scale uses Integer.MIN_VALUE as its marker instead of -1, so toString writes any other
	 * value, including negatives such as -100000.
	 */
	private int scaleX;
	private int scaleY;
	private int skewX;
	private int skewY;
	private boolean rotateWithShape;
	private RectangleAlignment alignment;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	public ReflectionEffect copy() {
		ReflectionEffect copy	= new ReflectionEffect();
		
		copy.alignment			= alignment;
		
		if(blurRadius != null) {
			copy.blurRadius = blurRadius.copy();
		}
		
		copy.direction = direction;
		
		if(distance != null) {
			copy.distance = distance.copy();
		}
		
		copy.skewX = skewX;
		copy.skewY = skewY;
		copy.rotateWithShape = rotateWithShape;
		copy.scaleX = scaleX;
		copy.scaleY = scaleY;
		copy.endAlpha = endAlpha;
		copy.endPosition = endPosition;
		copy.fadeDirection = fadeDirection;
		copy.startAlpha = startAlpha;
		copy.startPosition = startPosition;
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copy();
	}
	
	@Override
	public String toString() {
		String xml	= "<a:reflection";
		
		if(blurRadius != null) {
			xml += " blurRad=\"" + blurRadius.toXmlValue() + "\"";
		}
		
		// A value of 0 is written as stA="0"; only the negative marker is left out.
		if(startAlpha >= 0) {
			xml	+= " stA=\"" + startAlpha + "\"";
		}
		
		if(startPosition >= 0) {
			xml += " stPos=\"" + startPosition + "\"";
		}
		
		if(endAlpha >= 0) {
			xml += " endA=\"" + endAlpha + "\"";
		}
		
		if(endPosition >= 0) {
			xml	+= " endPos=\"" + endPosition + "\"";
		}
		
		if(distance != null) {
			xml	+= " dist=\"" + distance.toXmlValue() + "\"";
		}
		
		if(direction >= 0) {
			xml += " dir=\"" + direction + "\"";
		}
		
		if(fadeDirection >= 0) {
			xml += " fadeDir=\"" + fadeDirection + "\"";
		}
		
		if(scaleX > Integer.MIN_VALUE) {
			xml += " sx=\"" + scaleX + "\"";
		}
		
		if(scaleY > Integer.MIN_VALUE) {
			xml += " sy=\"" + scaleY + "\"";
		}
		
		// Skew is written only when it is zero or more, so both the Integer.MIN_VALUE default and
		// any other negative skew are left out.
		if(skewX >= 0) {
			xml += " kx=\"" + skewX + "\"";
		}
		
		if(skewY >= 0) {
			xml += " ky=\"" + skewY + "\"";
		}
		
		if(alignment != RectangleAlignment.NONE) {
			xml += " algn=\"" + DrawingEnumUtil.toRectangleAlignmentValue(alignment) + "\"";
		}
		
		// Only true is written, as "1"; false leaves the attribute out.
		if(rotateWithShape) {
			xml += " rotWithShape=\"1\"";
		}
		
		xml += "/>";
		
		return xml;
	}
	
	public ReflectionEffect() {
		this.alignment		= RectangleAlignment.NONE;
		this.direction		= -1;
		this.skewX			= Integer.MIN_VALUE;
		this.skewY			= Integer.MIN_VALUE;
		this.scaleX			= Integer.MIN_VALUE;
		this.scaleY			= Integer.MIN_VALUE;
		this.endAlpha		= -1;
		this.endPosition	= -1;
		this.fadeDirection	= -1;
		this.startAlpha		= -1;
		this.startPosition	= -1;
	}
}
