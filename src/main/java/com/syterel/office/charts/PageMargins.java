/*
 * Holds six print margin values and renders them as a self-closing c:pageMargins element. copy
 * builds a field-by-field duplicate, and clone returns that duplicate. Each margin starts at the
 * sentinel -2.147483648E09, and toString writes a margin only when it is strictly above that
 * sentinel, so an untouched object serializes as just <c:pageMargins/>.
 */
package com.syterel.office.charts;

public class PageMargins {

	/**
	 * All six margins share this sentinel, and toString omits any value at or below it, so a
	 * margin only shows up once it has been set above the sentinel.
	 */
	private double bottom = -2.147483648E09;
	private double footer = -2.147483648E09;
	private double header = -2.147483648E09;
	private double left = -2.147483648E09;
	private double right = -2.147483648E09;
	private double top = -2.147483648E09;

	@Override
    public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public PageMargins copy()
	{
		PageMargins pageMargins = new PageMargins();
		pageMargins.bottom = this.bottom;
		pageMargins.footer = this.footer;
		pageMargins.header = this.header;
		pageMargins.left = this.left;
		pageMargins.right = this.right;
		pageMargins.top = this.top;

		return pageMargins;
	}

	@Override
    public String toString()
	{
		String attributes = "";

		if (this.left > -2.147483648E09)
		{
			attributes += " l=\"" + Double.toString(this.left) + "\"";
		}
		if (this.right > -2.147483648E09)
		{
			attributes += " r=\"" + Double.toString(this.right) + "\"";
		}
		if (this.top > -2.147483648E09)
		{
			attributes += " t=\"" + Double.toString(this.top) + "\"";
		}
		if (this.bottom > -2.147483648E09)
		{
			attributes += " b=\"" + Double.toString(this.bottom) + "\"";
		}
		if (this.header > -2.147483648E09)
		{
			attributes += " header=\"" + Double.toString(this.header) + "\"";
		}
		if (this.footer > -2.147483648E09)
		{
			attributes += " footer=\"" + Double.toString(this.footer) + "\"";
		}

		return "<c:pageMargins" + attributes + "/>";
	}

}
