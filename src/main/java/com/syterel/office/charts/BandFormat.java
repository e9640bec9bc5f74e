package com.syterel.office.charts;

/**
 * Band format entry, written as c:bandFmt with an optional idx and shape properties.
 */
public class BandFormat {

	/**
	 * -1 leaves out the idx element. 0 and up are written.
	 */
	private int index = -1;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	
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
	public BandFormat copy() {

		BandFormat copy = new BandFormat();

		copy.index = index;
		copy.shapeProperties = shapeProperties.copy();
		
		return copy;
	}

	@Override
	public String toString() {

		String text = "<c:bandFmt>";

		if (index >= 0) {
			text = "<c:bandFmt><c:idx val=\"" + index + "\" />";
		}

		String shapeText = shapeProperties.toString();
		if (!ChartShapeProperties.isEmpty(shapeText)) {
			text += shapeText;
		}

		text += "</c:bandFmt>";

		return text;
	}
}
