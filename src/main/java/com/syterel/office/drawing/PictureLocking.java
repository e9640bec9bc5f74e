/*
 * Holds the lock flags of a picture and writes them as attributes of a self-closing a:picLocks
 * element. Each flag is written as "1" only when it is true. copy copies all eleven flags, and
 * with every flag false toString gives <a:picLocks/>.
 */
package com.syterel.office.drawing;

/**
 * Specifies the locking properties for a drawing ML picture. Each of these attributes specifies whether a particular locking property applies to this picture.
 */
public class PictureLocking {
	private boolean noAdjustHandles;
	private boolean noChangeArrowheads;
	private boolean noChangeAspect;
	private boolean noChangeShapeType;
	private boolean noCrop;
	/**
	 * Writes to the same noChangeAspect attribute as noChangeAspect; toString makes sure it
	 * appears only once.
	 */
	private boolean noChangeAspectSecond;
	private boolean noGroup;
	private boolean noMove;
	private boolean noResize;
	private boolean noRotate;
	private boolean noSelect;
	
 	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	public PictureLocking copy() {
		PictureLocking copy	= new PictureLocking();
		
		copy.noChangeArrowheads	= noChangeArrowheads;
		copy.noChangeAspect		= noChangeAspect;
		copy.noCrop				= noCrop;
		copy.noGroup			= noGroup;
		copy.noMove				= noMove;
		copy.noResize			= noResize;
		copy.noRotate			= noRotate;
		copy.noSelect			= noSelect;
		copy.noChangeAspectSecond = noChangeAspectSecond;
		copy.noChangeShapeType	= noChangeShapeType;
		copy.noAdjustHandles	= noAdjustHandles;
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copy();
	}
	
	@Override
	public String toString() {
		String xml = "<a:picLocks";
		
		if(noAdjustHandles) {
			xml += " noAdjustHandles=\"1\"";
		}
		
		if(noChangeArrowheads) {
			xml += " noChangeArrowheads=\"1\"";
		}
		
		if(noChangeAspect) {
			xml += " noChangeAspect=\"1\"";
		}
		
		if(noChangeShapeType) {
			xml += " noChangeShapeType=\"1\"";
		}
		
		if(noCrop) {
			xml += " noCrop=\"1\"";
		}
		
		// Writes noChangeAspect only when the first flag has not already written it, so when both
		// flags are true the attribute appears once; a repeated attribute would make the element
		// malformed XML. For example, noChangeAspect false and noChangeAspectSecond true puts
		// noChangeAspect="1" just after noCrop.
		if(noChangeAspectSecond && !noChangeAspect) {
			xml += " noChangeAspect=\"1\"";
		}
		
		// Some field names differ from the attribute names: noGroup is written as noGrp and
		// noRotate as noRot.
		if(noGroup) {
			xml += " noGrp=\"1\"";
		}
		
		if(noMove) {
			xml += " noMove=\"1\"";
		}
		
		if(noResize) {
			xml += " noResize=\"1\"";
		}
		
		if(noRotate) {
			xml += " noRot=\"1\"";
		}
		
		if(noSelect) {
			xml += " noSelect=\"1\"";
		}
		
		xml	+= "/>";
		
		return xml;
	}
}
