package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-axis bubble chart, written as a c:bubbleChart element.
 */
public class BubbleChart extends Chart {

	private long firstAxisId = -1;
    private long secondAxisId = -1;
    private DataLabels dataLabels;
    /**
     * -1 means unset. Only 0 through 300 are written, so 301 or more is dropped without notice.
     */
    private int bubbleScale = -1;
    private boolean showNegBubbles;
    private SizeRepresents sizeRepresents = SizeRepresents.NONE;
    private boolean bubble3D;
    private boolean varyColors;
    private List<BubbleChartSerie> series = new ArrayList<BubbleChartSerie>();
	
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
	public BubbleChart copy() {

		BubbleChart copy = new BubbleChart();

		copy.firstAxisId = firstAxisId;
		copy.secondAxisId = secondAxisId;
		copy.bubble3D = bubble3D;
		copy.bubbleScale = bubbleScale;

		if (dataLabels != null) {
			copy.dataLabels = dataLabels.copy();
		}

		for (int i = 0; i < series.size(); i++) {
			copy.series.add(series.get(i).copy());
		}

		copy.showNegBubbles = showNegBubbles;
		copy.sizeRepresents = sizeRepresents;
		copy.varyColors = varyColors;
		
		return copy;
	}

	@Override
	public String toString() {

		// varyColors comes directly after the start tag, written as 1 or 0.
		String text = "<c:bubbleChart>";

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

		// bubble3D and showNegBubbles are written only when true.
		if (bubble3D) {
			text += "<c:bubble3D val=\"1\" />";
		}

		// With a bubbleScale of 300 the element is written; with 301 or -1 it is not.
		if (bubbleScale >= 0 && bubbleScale < 301) {
			text += "<c:bubbleScale val=\"" + bubbleScale + "\" />";
		}

		if (showNegBubbles) {
			text += "<c:showNegBubbles val=\"1\" />";
		}

		// sizeRepresents NONE leaves the element out.
		if (sizeRepresents != SizeRepresents.NONE) {
			text += "<c:sizeRepresents val=\"" + ChartsEnumUtil.toSizeRepresentsString(sizeRepresents) + "\" />";
		}

		if (firstAxisId > -1) {
			text += "<c:axId val=\"" + firstAxisId + "\" />";
		}

		if (secondAxisId > -1) {
			text += "<c:axId val=\"" + secondAxisId + "\" />";
		}
		
		text += "</c:bubbleChart>";

		return text;
	}
}
