/*
 * Models a 3D bar chart group that holds its series, shared data labels, gap, shape and axis
 * settings. copy duplicates these deeply, and toString writes them as a c:bar3DChart element.
 * Chart's clone reaches copy through copyAsChart, so every copy path ends in the same method.
 * Unset values (NONE enums, -1 numbers, null labels) are left out of the output; varyColors is the
 * exception and is always written as 1 or 0.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class Bar3DChart extends Chart {

	/**
	 * Each axis id is written only when above -1, so an id of 0 is still emitted; up to three
	 * c:axId elements close the chart.
	 */
	private long firstAxisId = -1;
    private long secondAxisId = -1;
    private long thirdAxisId = -1;
    private BarDirection barDirection = BarDirection.NONE;
    private DataLabels dataLabels;
    private int gapDepth = -1;
    private int gapWidth = -1;
    private BarGrouping grouping = BarGrouping.NONE;
    private List<BarChartSerie> series = new ArrayList<BarChartSerie>();
    private ShapeType shape = ShapeType.NONE;
    private boolean varyColors;
	
	/**
	 * Creates a deep copy of the object.
	 * 
	 * @return a deep copy of the object.
	 */
	@Override
	public Chart copyAsChart() {
		return copy();
	}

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
	public Bar3DChart copy() {

		Bar3DChart copy = new Bar3DChart();

		copy.firstAxisId = firstAxisId;
		copy.secondAxisId = secondAxisId;
		copy.thirdAxisId = thirdAxisId;
		copy.barDirection = barDirection;

		if (dataLabels != null) {
			copy.dataLabels = dataLabels.copy();
		}

		copy.gapDepth = gapDepth;
		copy.gapWidth = gapWidth;
		copy.grouping = grouping;
		
		for (int i = 0; i < series.size(); i++) {
			copy.series.add(series.get(i).copy());
		}

		copy.shape = shape;
		copy.varyColors = varyColors;
		
		return copy;
	}

	@Override
	public String toString() {

		String text = "<c:bar3DChart>";

		// barDir has to come first, so it is folded into the opening tag. With everything unset
		// the result is <c:bar3DChart><c:varyColors val="0" /></c:bar3DChart>.
		if (barDirection != BarDirection.NONE) {
			text = "<c:bar3DChart><c:barDir val=\"" + ChartsEnumUtil.toBarDirectionString(barDirection) + "\" />";
		}

		if (grouping != BarGrouping.NONE) {
			text += "<c:grouping val=\"" + ChartsEnumUtil.toBarGroupingString(grouping) + "\" />";
		}

		if (varyColors) {
			text += "<c:varyColors val=\"1\" />";
		} else {
			text += "<c:varyColors val=\"0\" />";
		}

		for (int i = 0; i < series.size(); i++) {
			text += series.get(i).toString();
		}
		
		if (dataLabels != null) {
			text += dataLabels.toString();
		}

		// Gap width and gap depth of 0 are written; only negative values, such as the -1 default,
		// are dropped.
		if (gapWidth >= 0) {
			text += "<c:gapWidth val=\"" + gapWidth + "\" />";
		}

		if (gapDepth >= 0) {
			text += "<c:gapDepth val=\"" + gapDepth + "\" />";
		}
		
		if (shape != ShapeType.NONE) {
			text += "<c:shape val=\"" + ChartsEnumUtil.toShapeTypeString(shape) + "\" />";
		}

		if (firstAxisId > -1) {
			text += "<c:axId val=\"" + firstAxisId + "\" />";
		}

		if (secondAxisId > -1) {
			text += "<c:axId val=\"" + secondAxisId + "\" />";
		}

		if (thirdAxisId > -1) {
			text += "<c:axId val=\"" + thirdAxisId + "\" />";
		}
		
		text += "</c:bar3DChart>";

		return text;
	}
}
