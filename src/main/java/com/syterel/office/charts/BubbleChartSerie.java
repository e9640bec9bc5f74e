/*
 * Holds one series of a bubble chart, with x values, y values and bubble sizes in place of
 * categories, and turns it into chart markup. copy builds the duplicate field by field, copying
 * nested objects and each list entry. toString appends the parts inside a c:ser element in a fixed
 * order that ends with the data and bubble3D. Null fields, -1 numbers and false flags produce no
 * output.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class BubbleChartSerie {

	private SeriesText seriesText;
	private XValues xValues;
	private YValues yValues;
	private BubbleSize bubbleSize;
	/**
	 * Both flags are written only when true, each as val="1"; copy carries them over directly.
	 */
	private boolean invertIfNegative;
	private boolean bubble3D;
	private int index = -1;
	private int order = -1;
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private List<Trendline> trendlines = new ArrayList<Trendline>();
	private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
	private ErrorBars errorBars;
	private DataLabels dataLabels;
	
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
	public BubbleChartSerie copy() {

		BubbleChartSerie copy = new BubbleChartSerie();

		copy.bubble3D = bubble3D;

		if (bubbleSize != null) {
			copy.bubbleSize = bubbleSize.copy();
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

		copy.index = index;
		copy.invertIfNegative = invertIfNegative;
		copy.order = order;

		// Copied without a null check, relying on the field initializer having set it.
		copy.shapeProperties = shapeProperties.copy();
		
		for (int i = 0; i < trendlines.size(); i++) {
			copy.trendlines.add(trendlines.get(i).copy());
		}

		if (seriesText != null) {
			copy.seriesText = seriesText.copy();
		}

		if (xValues != null) {
			copy.xValues = xValues.copy();
		}

		if (yValues != null) {
			copy.yValues = yValues.copy();
		}

		return copy;
	}

	@Override
	public String toString() {

		String text = "<c:ser>";

		// With index -1 the output starts with the bare <c:ser> tag, and c:order, if set, follows
		// it directly.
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

		// The x values, y values and bubble sizes follow the error bars in this order. Each is
		// skipped on its own when null, so a series that has only y values still renders.
		if (xValues != null) {
			text += xValues.toString();
		}

		if (yValues != null) {
			text += yValues.toString();
		}

		if (bubbleSize != null) {
			text += bubbleSize.toString();
		}

		if (bubble3D) {
			text += "<c:bubble3D val=\"1\" />";
		}
		
		text += "</c:ser>";

		return text;
	}
}
