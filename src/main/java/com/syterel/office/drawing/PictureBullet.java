/*
 * Writes a picture bullet as an a:buBlip element wrapped around its Blip. Both copy and clone go
 * through copyPictureBullet.
 */
package com.syterel.office.drawing;

public class PictureBullet extends TextBullet {
	private Blip blip;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	@Override
	public TextBullet copy() {
		return copyPictureBullet();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copyPictureBullet();
	}
	
	public PictureBullet copyPictureBullet() {
		PictureBullet copy	= new PictureBullet();
		
		// When the source blip is null, the copy keeps the new Blip that its constructor made.
		if(blip != null) {
			copy.blip = blip.copy();
		}
		
		return copy;
	}
	
	@Override
	public String toString() {
		String xml	= "";
		
		String blipString = blip.toString();
		
		// When Blip.isEmpty reports the blip empty, only the bare element is written:
		// <a:buBlip></a:buBlip>.
		if(!Blip.isEmpty(blipString)) {
			xml += "<a:buBlip>" + blipString;
		} else {
			xml += "<a:buBlip>";
		}
	
		xml += "</a:buBlip>";
		
		return xml;
	}

	public PictureBullet() {
		this.blip = new Blip();
	}
}
