/*
 * Holds one series of an area chart and turns it into chart markup. copy builds an independent
 * duplicate by copying each nested object, and toString appends the series' parts inside a c:ser
 * element in a fixed order. Null fields, and index or order left at -1, are skipped in the output,
 * so a fresh instance renders as an empty c:ser element. clone goes through copy, so both give the
 * same deep copy.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class AreaChartSerie {

	private SeriesText seriesText;
	private CategoryAxis categoryAxis;
	private Values values;
	/**
	 * -1 means unset: only values of 0 or more are written as c:idx, and the same rule holds for
	 * order.
	 */
	private int index = -1;
	private int order = -1;
	/**
	 * copy and toString both call this without a null check, so they rely on it never being null.
	 */
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private List<Trendline> trendlines = new ArrayList<Trendline>();
	private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
	private ErrorBars xErrorBars;
	private ErrorBars yErrorBars;
	private DataLabels dataLabels;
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
	public AreaChartSerie copy() {

		AreaChartSerie copy = new AreaChartSerie();

		if (categoryAxis != null) {
			copy.categoryAxis = categoryAxis.copy();
		}

		if (dataLabels != null) {
			copy.dataLabels = dataLabels.copy();
		}

		// The copy starts with its own empty lists, so each entry is copied and added in turn; an
		// empty list yields an empty list.
		for (int i = 0; i < dataPoints.size(); i++) {
			copy.dataPoints.add(dataPoints.get(i).copy());
		}

		if (xErrorBars != null) {
			copy.xErrorBars = xErrorBars.copy();
		}

		if (yErrorBars != null) {
			copy.yErrorBars = yErrorBars.copy();
		}

		copy.index = index;
		copy.order = order;

		if (pictureOptions != null) {
			copy.pictureOptions = pictureOptions.copy();
		}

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

		// The idx element replaces the bare opening tag so that it comes first inside c:ser; index
		// 0 is written, -1 is not.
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
		
		if (xErrorBars != null) {
			text += xErrorBars.toString();
		}

		if (yErrorBars != null) {
			text += yErrorBars.toString();
		}

		if (categoryAxis != null) {
			text += categoryAxis.toString();
		}

		if (values != null) {
			text += values.toString();
		}

		text += "</c:ser>";

		return text;
	}
}
