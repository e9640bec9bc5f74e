/*
 * Bullet size given as a percentage and written as a self-closing a:buSzPct element; copy, clone
 * and copyPercent duplicate the one value.
 */
package com.syterel.office.drawing;

public class TextBulletSizePercent extends TextBulletSize
{
	private double percent;

	@Override
	public TextBulletSize copy()
	{
		return copyPercent();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return copyPercent();
	}

	public TextBulletSizePercent copyPercent()
	{
		TextBulletSizePercent copy = new TextBulletSizePercent();
		copy.percent = percent;

		return copy;
	}

	/**
	 * The cast truncates toward zero: percent 87.5 gives val="87500", and 12.3456 gives 12345.
	 */
	@Override
	public String toString()
	{
		// val is written in thousandths of a percent
		String result = "<a:buSzPct val=\"" + (int)(percent * 1000) + "\"/>";

		return result;
	}
}
