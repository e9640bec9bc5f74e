/*
 * Bullet color choice that wraps a ColorChoice in an a:buClr element; copy, clone and
 * copySpecified all duplicate the color through its own copy.
 */
package com.syterel.office.drawing;

public class TextBulletColorSpecified extends TextBulletColor
{
	private ColorChoice color;

	@Override
	public TextBulletColor copy()
	{
		return copySpecified();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return copySpecified();
	}

	public TextBulletColorSpecified copySpecified()
	{
		TextBulletColorSpecified copy = new TextBulletColorSpecified();

		// With no color set, the copy keeps a null color and toString writes an empty
		// <a:buClr></a:buClr>.
		if (color != null)
		{
			copy.color = color.copy();
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String result = "<a:buClr>";

		if (color != null)
		{
			result += color.toString();
		}

		result += "</a:buClr>";

		return result;
	}
}
