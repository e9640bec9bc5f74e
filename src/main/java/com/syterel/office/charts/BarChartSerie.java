/*
 * Holds one series of a bar chart and turns it into chart markup. copy duplicates each nested
 * object and list entry, and toString appends the parts inside a c:ser element in a fixed order.
 * Beyond the fields the other series types share, it has a single error-bar set, an
 * invert-if-negative flag and a per-series shape. A fresh instance renders as an empty c:ser
 * element, because nulls, -1 numbers and the NONE shape are all skipped.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class BarChartSerie {

	private SeriesText seriesText;
	private CategoryAxis categoryAxis;
	private Values values;
	/**
	 * Only true is written, as val="1"; false produces no element at all.
	 */
	private boolean invertIfNegative;
	private int index = -1;
	private int order = -1;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private List<Trendline> trendlines = new ArrayList<Trendline>();
	private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
	private ErrorBars errorBars;
	private DataLabels dataLabels;
	/**
	 * NONE means no shape. Any other value is written through ChartsEnumUtil as the last child of
	 * c:ser, after the values.
	 */
	private ShapeType shape = ShapeType.NONE;
	private PictureOptions pictureOptions;
	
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
	public BarChartSerie copy() {

		BarChartSerie copy = new BarChartSerie();

		if (categoryAxis != null) {
			copy.categoryAxis = categoryAxis.copy();
		}

		if (dataLabels != null) {
			copy.dataLabels = dataLabels.copy();
		}

		for (int i = 0; i < dataPoints.size(); i++) {
			copy.dataPoints.add(dataPoints.get(i).copy());
		}

		if (errorBars != null) {
			copy.errorBars = errorBars.copy();
		}

		// Index, order and the flag are plain values, and shape is an enum constant, so they are
		// assigned directly rather than copied.
		copy.index = index;
		copy.invertIfNegative = invertIfNegative;
		copy.order = order;

		if (pictureOptions != null) {
			copy.pictureOptions = pictureOptions.copy();
		}

		copy.shape = shape;
		copy.shapeProperties = shapeProperties.copy();
		
		for (int i = 0; i < trendlines.size(); i++) {
			copy.trendlines.add(trendlines.get(i).copy());
		}

		if (seriesText != null) {
			copy.seriesText = seriesText.copy();
		}

		if (values != null) {
			copy.values = values.copy();
		}

		return copy;
	}

	@Override
	public String toString() {

		String text = "<c:ser>";

		// Example: index 2 and order 0 give <c:ser><c:idx val="2" /><c:order val="0" /> before the
		// remaining parts; index -1 leaves the bare opening tag.
		if (index >= 0) {
			text = "<c:ser><c:idx val=\"" + index + "\" />";
		}

		if (order >= 0) {
			text += "<c:order val=\"" + order + "\" />";
		}

		if (seriesText != null) {
			text += seriesText.toString();
		}

		String shapeText = shapeProperties.toString();
		if (!ChartShapeProperties.isEmpty(shapeText)) {
			text += shapeText;
		}

		if (invertIfNegative) {
			text += "<c:invertIfNegative val=\"1\" />";
		}

		if (pictureOptions != null) {
			text += pictureOptions.toString();
		}

		for (int i = 0; i < dataPoints.size(); i++) {
			text += dataPoints.get(i).toString();
		}
		
		if (dataLabels != null) {
			text += dataLabels.toString();
		}

		for (int i = 0; i < trendlines.size(); i++) {
			text += trendlines.get(i).toString();
		}
		
		if (errorBars != null) {
			text += errorBars.toString();
		}

		if (categoryAxis != null) {
			text += categoryAxis.toString();
		}

		if (values != null) {
			text += values.toString();
		}

		if (shape != ShapeType.NONE) {
			text += "<c:shape val=\"" + ChartsEnumUtil.toShapeTypeString(shape) + "\" />";
		}

		text += "</c:ser>";

		return text;
	}
}
