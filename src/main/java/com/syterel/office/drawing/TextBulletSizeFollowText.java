/*
 * Bullet size choice with no data, written as the empty a:buSzTx element; copy and clone each
 * return a fresh instance from copyFollowText.
 */
package com.syterel.office.drawing;

public class TextBulletSizeFollowText extends TextBulletSize
{
	@Override
	public TextBulletSize copy()
    {
		return copyFollowText();
    }

	public Object clone() throws CloneNotSupportedException
	{
		return copyFollowText();
	}

	public TextBulletSizeFollowText copyFollowText()
	{
		TextBulletSizeFollowText copy = new TextBulletSizeFollowText();

		return copy;
	}

	@Override
	public String toString()
	{
		String result = "<a:buSzTx/>";

		return result;
	}
}
