package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-axis area chart, written as a c:areaChart element with the same layout as Area3DChart but no
 * third axis id.
 */
public class AreaChart extends Chart {

	/**
	 * -1 marks an unset axis id. Only ids of 0 or more reach the output.
	 */
	private long firstAxisId = -1;
    private long secondAxisId = -1;
    private DataLabels dataLabels;
    private Grouping grouping = Grouping.NONE;
    /**
     * -1 leaves gapDepth out, while 0 is written.
     */
    private int gapDepth = -1;
    private List<AreaChartSerie> series = new ArrayList<AreaChartSerie>();
    private boolean varyColors;
    private DropLines dropLines;
	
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
	public AreaChart copy() {

		// Each series is copied into the new list, so the two charts share no series objects.
		AreaChart copy = new AreaChart();

		copy.firstAxisId = firstAxisId;
		copy.secondAxisId = secondAxisId;

		if (dataLabels != null) {
			copy.dataLabels = dataLabels.copy();
		}

		if (dropLines != null) {
			copy.dropLines = dropLines.copy();
		}

		copy.gapDepth = gapDepth;
		copy.grouping = grouping;
		
		for (int i = 0; i < series.size(); i++) {
			copy.series.add(series.get(i).copy());
		}

		copy.varyColors = varyColors;
		
		return copy;
	}

	@Override
	public String toString() {

		String text = "<c:areaChart>";

		// Grouping NONE writes no grouping element. Rebuilding the start tag has the same effect
		// as appending.
		if (grouping != Grouping.NONE) {
			text = "<c:areaChart><c:grouping val=\"" + ChartsEnumUtil.toGroupingString(grouping) + "\" />";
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

		if (dropLines != null) {
			text += dropLines.toString();
		}
		
		if (gapDepth >= 0) {
			text += "<c:gapDepth val=\"" + gapDepth + "\" />";
		}

		if (firstAxisId > -1) {
			text += "<c:axId val=\"" + firstAxisId + "\" />";
		}

		if (secondAxisId > -1) {
			text += "<c:axId val=\"" + secondAxisId + "\" />";
		}

		text += "</c:areaChart>";

		return text;
	}
}
