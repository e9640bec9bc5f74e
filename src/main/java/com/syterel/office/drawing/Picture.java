package com.syterel.office.drawing;

import com.syterel.office.IPicture;

/**
 * Specifies a drawingML picture, made of its non-visual properties, its blip fill and its shape properties.
 */
public class Picture extends GraphicObject implements IPicture, IGroupElement {
	private BlipFill blipFill;
	private NonVisualPictureProperties nonVisualProperties;
	private PictureShapeProperties shapeProperties;
	
	/**
	 * Returns a copy of this object
	 * 
	 * @return a copy of this object 
	 */
	@Override
	public Picture copy() {
		// The non-visual and shape properties are copied without a null check, so both must be
		// non-null. The constructor sets them.
		Picture copy =  new Picture();
		
		if(blipFill != null) {
			copy.blipFill = blipFill.copy();
		}
		
		copy.nonVisualProperties = nonVisualProperties.copy();
		copy.shapeProperties = shapeProperties.copy();
		 
		return copy;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return copy();
	}
	
	@Override
	public String toString() {
		String xml = "<pic:pic xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\">";
		
		String nonVisualPicturePropertiesString = nonVisualProperties.toString();
		
		// The start tag is rebuilt with the non-visual properties appended, which keeps them ahead
		// of the blip fill and shape properties.
		if(!NonVisualPictureProperties.isEmptyElement(nonVisualPicturePropertiesString)) {
			xml = "<pic:pic xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\">" + nonVisualPicturePropertiesString;
		} 
		
		// An empty child is recognised by its serialized text and left out. blipFill must be
		// non-null here.
		String blipFillString = blipFill.toString();
		
		if(!BlipFill.isEmpty(blipFillString)) {
			xml += blipFillString;
		}
		
		String shapePropertiesString = shapeProperties.toString();
		
		if(!PictureShapeProperties.isEmpty(shapePropertiesString)) {
			xml += shapePropertiesString;
		}
		
		xml += "</pic:pic>";
		
		return xml;
	}
	
	public Picture() {
		this.blipFill = new BlipFill();
		this.nonVisualProperties = new NonVisualPictureProperties();
		this.shapeProperties = new PictureShapeProperties();
	}

	/**
	 * Sets the id written in pic:cNvPr.
	 */
	public void setShapeId(String shapeId) {
		nonVisualProperties.getDrawingProperties().setShapeId(shapeId);
	}

	/**
	 * Sets the name written in pic:cNvPr.
	 */
	public void setShapeName(String shapeName) {
		nonVisualProperties.getDrawingProperties().setShapeName(shapeName);
	}

	/**
	 * Returns the held shape properties, so changes made through them change this picture.
	 */
	public PictureShapeProperties getShapeProperties() {
		return shapeProperties;
	}
}
