/*
 * Models a set of lock flags as a self-closing <o:lock/> element, which can sit in the child list
 * of Line or Oval because it implements IShapeElement. Each flag is written as "t" only when true,
 * and a v:ext attribute is added when extensionHandling is not NONE. copy duplicates all twelve
 * fields, and every copy method and clone return it.
 */
package com.syterel.office.vml;

public class Lock implements IShapeElement, IVmlElement {

	private boolean aspectRatio;
	private boolean shapeType;
	private boolean adjustHandles;
	private boolean cropping;
	private ExtensionHandlingBehavior extensionHandling = ExtensionHandlingBehavior.NONE;
	private boolean grouping;
	private boolean position;
	private boolean rotation;
	private boolean selection;
	private boolean text;
	private boolean ungrouping;
	private boolean vertices;

	public Lock() {
		
	}

	@Override
	public IShapeElement copyAsShapeElement() {
		return copy();
	}

	@Override
	public IGroupElement copyAsGroupElement() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	@Override
	public IVmlElement copyAsVmlElement() {
		return copy();
	}
	
	/**
	 * Every field is a boolean or an enum constant, so plain assignment is enough to make an
	 * independent copy.
	 */
	public Lock copy() {
		Lock copy = new Lock();
		copy.aspectRatio = aspectRatio;
		copy.shapeType = shapeType;
		copy.cropping = cropping;
		copy.extensionHandling = extensionHandling;
		copy.grouping = grouping;
		copy.adjustHandles = adjustHandles;
		copy.position = position;
		copy.rotation = rotation;
		copy.selection = selection;
		copy.text = text;
		copy.ungrouping = ungrouping;
		copy.vertices = vertices;
		
		return copy;
	}
	
	@Override
	public String toString() {
		// Attributes are appended in a fixed order, each with a leading space; with no flag set
		// the result is just <o:lock/>.
		String tmp = "";

		if (adjustHandles) {
			tmp += " adjusthandles=\"t\"";
		}
		
		if (aspectRatio) {
			tmp += " aspectratio=\"t\"";
		}
		
		if (cropping) {
			tmp += " cropping=\"t\"";
		}
		
		// The enum's attribute text comes from VmlEnumUtil; NONE means no v:ext attribute is
		// written.
		if (extensionHandling != ExtensionHandlingBehavior.NONE) {
			tmp += " v:ext=\"" + VmlEnumUtil.extensionHandlingBehaviorName(extensionHandling) + "\"";
		}
		
		if (grouping) {
			tmp += " grouping=\"t\"";
		}
		
		if (position) {
			tmp += " position=\"t\"";
		}
		
		if (rotation) {
			tmp += " rotation=\"t\"";
		}
		
		if (selection) {
			tmp += " selection=\"t\"";
		}
		
		if (shapeType) {
			tmp += " shapetype=\"t\"";
		}
		
		if (text) {
			tmp += " text=\"t\"";
		}
		
		if (ungrouping) {
			tmp += " ungrouping=\"t\"";
		}
		
		if (vertices) {
			tmp += " verticies=\"t\"";
		}
		
		return "<o:lock" + tmp + "/>";
	}
	
}
