/*
 * Holds the settings for one chart data label and writes them as a dLbl element. copy() builds a
 * fresh instance with nested copies of the layout, number format, chart text, shape properties and
 * text properties. toString emits children in a fixed order: index, delete flag, layout, text,
 * number format, shape properties, text properties, position, the six show flags, then the
 * separator. Optional parts are left out when they are null, NONE, negative or empty. The show
 * flags are always written, as "1" or "0".
 */
package com.syterel.office.charts;

import com.syterel.office.Util;

public class DataLabel {
	/**
	 * -1 means no index; toString writes an idx element only when the index is zero or greater.
	 */
	private int index = -1;
	private boolean deleted;
	private DataLabelPosition position = DataLabelPosition.NONE;
	private Layout layout;
	private NumberFormat numberFormat;
	private String separator;
	private boolean showBubbleSize;
	private boolean showCatName;
	private boolean showLegendKey;
	private boolean showPercent;
	private boolean showSerName;
	private boolean showVal;

	/**
	 * The shape and text properties start non-null, so copy() and toString use them without null
	 * checks, whereas layout, numberFormat and chartText may be null.
	 */
	private ChartShapeProperties shapeProperties = new ChartShapeProperties();
	private ChartText chartText;
	private TextProperties textProperties = new TextProperties();

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	/**
	 * Nested objects are copied through their own copy() methods when present, so changing the
	 * copy's layout or properties leaves this label unchanged.
	 */
	public DataLabel copy() {
		DataLabel copy = new DataLabel();

		copy.deleted = deleted;
		copy.position = position;
		copy.index = index;

		if (layout != null) {
			copy.layout = layout.copy();
		}

		if (numberFormat != null) {
			copy.numberFormat = numberFormat.copy();
		}

		copy.separator = separator;
		copy.showBubbleSize = showBubbleSize;
		copy.showCatName = showCatName;
		copy.showLegendKey = showLegendKey;
		copy.showPercent = showPercent;
		copy.showSerName = showSerName;
		copy.showVal = showVal;
		copy.shapeProperties = shapeProperties.copy();

		if (chartText != null) {
			copy.chartText = chartText.copy();
		}

		copy.textProperties = textProperties.copy();

		return copy;
	}

	@Override
	public String toString() {
		String value = "<c:dLbl>";

		// The opening tag is rebuilt here to add the index; for example, an index of 3 gives
		// "<c:dLbl><c:idx val="3" />", and an index of 0 is also written.
		if (index >= 0) {
			value = "<c:dLbl><c:idx val=\"" + index + "\" />";
		}

		if (deleted) {
			value = value + "<c:delete val=\"1\" />";
		}

		if (layout != null) {
			value = value + layout.toString();
		}

		if (chartText != null) {
			value = value + chartText.toString();
		}

		if (numberFormat != null) {
			value = value + numberFormat.toString();
		}

		String shapePropertiesText = shapeProperties.toString();

		// The shape properties are rendered first and then tested for emptiness, so the element is
		// added only when it carries content.
		if (!ChartShapeProperties.isEmpty(shapePropertiesText)) {
			value = value + shapePropertiesText;
		}

		String textPropertiesText = textProperties.toString();

		// Text properties are left out when their rendered form counts as the default.
		if (!TextProperties.isDefault(textPropertiesText)) {
			value = value + textPropertiesText;
		}

		if (position != DataLabelPosition.NONE) {
			value = value + "<c:dLblPos val=\"" + ChartsEnumUtil.toDataLabelPositionString(position) + "\" />";
		}

		// Every show flag is written on every call, either as "1" or "0", so leaving a flag false
		// still produces an explicit zero.
		if (showLegendKey) {
			value = value + "<c:showLegendKey val=\"1\" />";
		} else {
			value = value + "<c:showLegendKey val=\"0\" />";
		}

		if (showVal) {
			value = value + "<c:showVal val=\"1\" />";
		} else {
			value = value + "<c:showVal val=\"0\" />";
		}

		if (showCatName) {
			value = value + "<c:showCatName val=\"1\" />";
		} else {
			value = value + "<c:showCatName val=\"0\" />";
		}

		if (showSerName) {
			value = value + "<c:showSerName val=\"1\" />";
		} else {
			value = value + "<c:showSerName val=\"0\" />";
		}

		if (showPercent) {
			value = value + "<c:showPercent val=\"1\" />";
		} else {
			value = value + "<c:showPercent val=\"0\" />";
		}

		if (showBubbleSize) {
			value = value + "<c:showBubbleSize val=\"1\" />";
		} else {
			value = value + "<c:showBubbleSize val=\"0\" />";
		}

		if (separator != null) {
			// The separator text is passed through Util.escapeXml before it is placed in the
			// element; a null separator produces no element at all.
			value = value + "<c:separator>" + Util.escapeXml(separator) + "</c:separator>";
		}

		value = value + "</c:dLbl>";

		return value;
	}
}
