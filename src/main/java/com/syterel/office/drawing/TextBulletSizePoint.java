/*
 * Bullet size given in points and written as a self-closing a:buSzPts element; copy, clone and
 * copyPoint duplicate the one value.
 */
package com.syterel.office.drawing;

public class TextBulletSizePoint extends TextBulletSize
{
	private double points;

	@Override
	public TextBulletSize copy()
	{
		return copyPoint();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return copyPoint();
	}

	public TextBulletSizePoint copyPoint()
	{
		TextBulletSizePoint copy = new TextBulletSizePoint();
		copy.points = points;

		return copy;
	}

	/**
	 * The cast truncates toward zero: 10.5 points gives val="1050", and 10.555 gives 1055.
	 */
	@Override
	public String toString()
	{
		// val is written in hundredths of a point
		String result = "<a:buSzPts val=\"" + (int)(points * 100) + "\"/>";

		return result;
	}
}
