package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Area chart with three axis ids, written as a c:area3DChart element.
 */
public class Area3DChart extends Chart {

	/**
	 * An axis id of -1 means unset and is skipped on output. 0 is written, so it is a valid id.
	 */
	private long firstAxisId = -1;
    private long secondAxisId = -1;
    private long thirdAxisId = -1;
    private DataLabels dataLabels;
    private Grouping grouping = Grouping.NONE;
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
	public Area3DChart copy() {

		// The copy gets its own series list and copies of the nested parts. Null parts stay null.
		Area3DChart copy = new Area3DChart();

		copy.firstAxisId = firstAxisId;
		copy.secondAxisId = secondAxisId;
		copy.thirdAxisId = thirdAxisId;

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

		String text = "<c:area3DChart>";

		if (grouping != Grouping.NONE) {
			text = "<c:area3DChart><c:grouping val=\"" + ChartsEnumUtil.toGroupingString(grouping) + "\" />";
		}

		// varyColors is always written, as 1 when set and 0 otherwise.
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

		// Axis ids come last, in first, second, third order.
		if (firstAxisId > -1) {
			text += "<c:axId val=\"" + firstAxisId + "\" />";
		}

		if (secondAxisId > -1) {
			text += "<c:axId val=\"" + secondAxisId + "\" />";
		}

		if (thirdAxisId > -1) {
			text += "<c:axId val=\"" + thirdAxisId + "\" />";
		}
		
		text += "</c:area3DChart>";

		return text;
	}
}
