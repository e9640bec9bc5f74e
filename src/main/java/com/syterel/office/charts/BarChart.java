package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-axis bar chart, written as a c:barChart element.
 */
public class BarChart extends Chart {

	private long firstAxisId = -1;
    private long secondAxisId = -1;
    private BarDirection barDirection = BarDirection.NONE;
    private DataLabels dataLabels;
    /**
     * -1 leaves gapWidth out. 0 and up are written.
     */
    private int gapWidth = -1;
    private BarGrouping grouping = BarGrouping.NONE;
    // Integer.MAX_VALUE marks an unset overlap; only values from -100 to 100 are written
    private int overlap = Integer.MAX_VALUE;
    private List<BarChartSerie> series = new ArrayList<BarChartSerie>();
    private SeriesLines seriesLines;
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
	public BarChart copy() {

		BarChart copy = new BarChart();

		copy.firstAxisId = firstAxisId;
		copy.secondAxisId = secondAxisId;
		copy.barDirection = barDirection;

		if (dataLabels != null) {
			copy.dataLabels = dataLabels.copy();
		}

		copy.gapWidth = gapWidth;
		copy.grouping = grouping;
		// overlap is copied as is, so an unset value stays Integer.MAX_VALUE in the copy.
		copy.overlap = overlap;
		
		for (int i = 0; i < series.size(); i++) {
			copy.series.add(series.get(i).copy());
		}

		if (seriesLines != null) {
			copy.seriesLines = seriesLines.copy();
		}

		copy.varyColors = varyColors;
		
		return copy;
	}

	@Override
	public String toString() {

		String text = "<c:barChart>";

		// Direction NONE, grouping NONE and a null seriesLines each drop their element.
		if (barDirection != BarDirection.NONE) {
			text = "<c:barChart><c:barDir val=\"" + ChartsEnumUtil.toBarDirectionString(barDirection) + "\" />";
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

		if (gapWidth >= 0) {
			text += "<c:gapWidth val=\"" + gapWidth + "\" />";
		}

		// Only -100 through 100 pass this test, since -101 and 101 fail it. The Integer.MAX_VALUE
		// default therefore never reaches the output.
		if (overlap > -101 && overlap < 101) {
			text += "<c:overlap val=\"" + overlap + "\" />";
		}

		// seriesLines sits between overlap and the axis ids.
		if (seriesLines != null) {
			text += seriesLines.toString();
		}
		
		if (firstAxisId > -1) {
			text += "<c:axId val=\"" + firstAxisId + "\" />";
		}

		if (secondAxisId > -1) {
			text += "<c:axId val=\"" + secondAxisId + "\" />";
		}
		
		text += "</c:barChart>";

		return text;
	}
}
