/*
 * Holds the lock flags of a connector shape and writes each set flag as an attribute with value
 * "1" on a self-closing a:cxnSpLocks element. With no flag set the result is <a:cxnSpLocks/>. Two
 * flags are written under shorter names than their fields: noGroup as noGrp and noRotation as
 * noRot.
 */
package com.syterel.office.drawing;

public class ConnectionShapeLocking {

	private boolean noAdjustHandles;
	private boolean noChangeArrowheads;
	private boolean noChangeAspect;
	/**
	 * Has no attribute of its own; it is a second way to turn on the noChangeAspect attribute.
	 */
	private boolean noChangeAspect2;
	private boolean noChangeShapeType;
	private boolean noGroup;
	private boolean noMove;
	private boolean noResize;
	private boolean noRotation;
	private boolean noSelect;
	
	public Object clone() throws CloneNotSupportedException 
	{ 
	    return this.copy();
	}
	
	public ConnectionShapeLocking copy()
	{
		ConnectionShapeLocking copy = new ConnectionShapeLocking();
		
		copy.noChangeArrowheads = this.noChangeArrowheads;
		copy.noChangeAspect = this.noChangeAspect;
		copy.noGroup = this.noGroup;
		copy.noMove = this.noMove;
		copy.noResize = this.noResize;
		copy.noRotation = this.noRotation;
		copy.noSelect = this.noSelect;
		copy.noChangeAspect2 = this.noChangeAspect2;
		copy.noChangeShapeType = this.noChangeShapeType;
		copy.noAdjustHandles = this.noAdjustHandles;
		
		return copy;
	}

	public String toString() {
		String xml = "";
		
		if (noAdjustHandles) {
			xml += " noAdjustHandles=\"1\"";
		}
		if (noChangeArrowheads) {
			xml += " noChangeArrowheads=\"1\"";
		}
		if (noChangeAspect) {
			xml += " noChangeAspect=\"1\"";
		}
		if (noChangeShapeType) {
			xml += " noChangeShapeType=\"1\"";
		}
		// Writes noChangeAspect only if the first flag did not already write it, so the attribute
		// never appears twice, which would make the XML not well-formed.
		if (noChangeAspect2 && !noChangeAspect) {
			xml += " noChangeAspect=\"1\"";
		}
		if (noGroup) {
			xml += " noGrp=\"1\"";
		}
		if (noMove) {
			xml += " noMove=\"1\"";
		}
		if (noResize) {
			xml += " noResize=\"1\"";
		}
		if (noRotation) {
			xml += " noRot=\"1\"";
		}
		if (noSelect) {
			xml += " noSelect=\"1\"";
		}
		
		xml = "<a:cxnSpLocks" + xml + "/>";

		return xml;
	}

}
