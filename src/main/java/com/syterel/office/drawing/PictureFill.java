/*
 * Writes a picture fill as an a:blipFill element. The dpi and rotWithShape attributes come first,
 * then the blip, source rectangle, stretch and tile children in that order. toString relies on the
 * Blip and the -1 dpi marker that the constructor sets. copy returns a new instance with each
 * nested object copied.
 */
package com.syterel.office.drawing;

/**
 * Specifies that a shape is to be filled with a picture (blip).
 */
public class PictureFill implements IFill {
	private Blip blip;
	private int dpi;
	private boolean rotateWithShape;
	private SourceRectangle sourceRectangle;
	private Stretch stretch;
	private Tile tile;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	public PictureFill copy() {
		PictureFill copy = new PictureFill();
		
		if(blip != null) {
			copy.blip = blip.copy();
		}
		
		copy.dpi = dpi;
		copy.rotateWithShape = rotateWithShape;
		
		if(sourceRectangle != null) {
			copy.sourceRectangle = sourceRectangle.copy();
		}
		
		if(stretch != null) {
			copy.stretch = stretch.copy();
		}
		
		if(tile != null) {
			copy.tile = tile.copy();
		}
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copy();
	}
	
	@Override
	public String toString() {
		String xml	= "<a:blipFill";
		
		// The constructor's -1 means unset, so a dpi of 0 is still written.
		if(dpi >= 0) {
			xml	+= " dpi=\"" + dpi + "\"";
		}
		
		// Only true is written, as "1"; false leaves the attribute out.
		if(rotateWithShape) {
			xml += " rotWithShape=\"1\"";
		}
		
		xml += ">";
		
		String blipString = blip.toString();
		
		// A blip that Blip.isEmpty reports empty is left out, while the element itself is still
		// written.
		if(!Blip.isEmpty(blipString)) {
			xml += blipString;
		} 
		
		if(sourceRectangle != null) {
			xml += sourceRectangle.toString();
		}
		
		if(stretch != null) {
			xml += stretch.toString();
		}
		
		if(tile != null) {
			xml += tile.toString();
		}
		
		xml += "</a:blipFill>";
		
		return xml;
	}
	
	public PictureFill() {
		this.blip = new Blip();
		this.dpi = -1;
	}
}
