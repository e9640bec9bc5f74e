/*
 * Holds a picture's shape properties and writes them as a pic:spPr element. bwMode goes in the
 * open tag, followed by the transform, geometry, fills, outline, effects and 3D settings, each
 * only when set. copy copies each nested object, so the copy shares none of them. isEmpty lets a
 * caller, such as Picture.toString, drop the element when nothing is set.
 */
package com.syterel.office.drawing;

/**
 * Specifies the visual shape properties of a picture.
 */
public class PictureShapeProperties {
	/**
	 * NONE, set by the constructor, means no bwMode attribute is written.
	 */
	private BlackWhiteMode blackWhiteMode;
	private Transform2D transform;
	private PictureFill pictureFill;
	private EffectList effectList;
	private GradientFill gradientFill;
	private GroupFill groupFill;
	private Outline outline;
	private NoFill noFill;
	private PatternFill patternFill;
	private PresetGeometry presetGeometry;
	private Scene3D scene3D;
	private SolidFill solidFill;
	private Shape3D shape3D;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	public PictureShapeProperties copy() {
		PictureShapeProperties copy	= new PictureShapeProperties();
		
		copy.blackWhiteMode = blackWhiteMode;
		
		if(pictureFill != null) {
			copy.pictureFill = pictureFill.copy();
		}
		
		if(effectList != null) {
			copy.effectList = effectList.copy();
		}
		
		if(gradientFill != null) {
			copy.gradientFill = gradientFill.copy();
		}
		
		if(groupFill != null) {
			copy.groupFill = groupFill.copy();
		}
		
		if(outline != null) {
			copy.outline = outline.copy();
		}
		
		if(noFill != null) {
			copy.noFill = noFill.copy();
		}
		
		if(patternFill != null) {
			copy.patternFill = patternFill.copy();
		}
		
		if(presetGeometry != null) {
			copy.presetGeometry = presetGeometry.copy();
		}
		
		if(scene3D != null) {
			copy.scene3D = scene3D.copy();
		}
		
		if(solidFill != null) {
			copy.solidFill = solidFill.copy();
		}
		
		if(shape3D != null) {
			copy.shape3D = shape3D.copy();
		}
		
		if(transform != null) {
			copy.transform = transform.copy();
		}
		
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copy();
	}
	
	@Override
	public String toString() {
		String xml = "<pic:spPr";
		
		if(blackWhiteMode != BlackWhiteMode.NONE) {
			xml += " bwMode=\"" + DrawingEnumUtil.toBlackWhiteModeValue(blackWhiteMode) + "\"";
		}
		
		xml += ">";
		
		// Children follow the DrawingML spPr sequence: transform, geometry, fill, line, effects,
		// scene3d, sp3d. Moving a block changes the element order in the output.
		if(transform != null) {
			xml	+= transform.toString();
		}
		
		if(presetGeometry != null) {
			xml += presetGeometry.toString();
		}
		
		if(noFill != null) {
			xml += noFill.toString();
		}
		
		if(solidFill != null) {
			xml += solidFill.toString();
		}
		
		if(gradientFill != null) {
			xml += gradientFill.toString();
		}
		
		if(pictureFill != null) {
			xml += pictureFill.toString();
		}
		
		if(patternFill != null) {
			xml += patternFill.toString();
		}
		
		if(groupFill != null) {
			xml += groupFill.toString();
		}
		
		if(outline != null) {
			xml += outline.toString();
		}
		
		if(effectList != null) {
			xml	+= effectList.toString();
		}

		if(scene3D != null) {
			xml += scene3D.toString();
		}
		
		if(shape3D != null) {
			xml += shape3D.toString();
		}
		
		xml += "</pic:spPr>";
		
		return xml;
	}
	
	/**
	 * Compares with the exact string that toString gives when bwMode is NONE and every child is
	 * null. Any attribute or child, even an empty one, makes the result false.
	 */
	static boolean isEmpty(String xml) {
		if(xml.equals("<pic:spPr></pic:spPr>")) {
			return true;
		} else {
			return false;
		}
	}
	
	public PictureShapeProperties() {
		this.blackWhiteMode = BlackWhiteMode.NONE;
	}

	/**
	 * Stores the given object itself rather than a copy, so later changes to it show up in this
	 * object's output.
	 */
	public void setTransform(Transform2D transform) {
		this.transform = transform;
	}
}
