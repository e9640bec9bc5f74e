package com.syterel.office.charts;

/**
 * Written as a c:backWall element with an optional thickness, shape properties and picture
 * options.
 */
public class BackWall {

	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private PictureOptions pictureOptions;
	/**
	 * -1 means no thickness element. 0 and up are written.
	 */
	private int thickness = -1;
	
	/**
	 * Creates a deep copy of the object.
	 * 
	 * @return a deep copy of the object.
	 * @exception CloneNotSupportedException for cloning errors.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Creates a deep copy of the object.
	 * 
	 * @return a deep copy of the object.
	 */
	public BackWall copy() {

		BackWall copy = new BackWall();

		if (pictureOptions != null) {
			copy.pictureOptions = pictureOptions.copy();
		}

		copy.shapeProperties = shapeProperties.copy();
		copy.thickness = thickness;
		
		return copy;
	}

	@Override
	public String toString() {
		
		String text = "<c:backWall>";

		// Thickness goes directly after the start tag, before the shape properties.
		if (thickness >= 0) {
			text = "<c:backWall><c:thickness val=\"" + thickness + "\" />";
		}

		String shapeText = shapeProperties.toString();
		if (!ChartShapeProperties.isEmpty(shapeText)) {
			text += shapeText;
		}

		if (pictureOptions != null) {
			text += pictureOptions.toString();
		}

		text += "</c:backWall>";

		return text;
	}
}
