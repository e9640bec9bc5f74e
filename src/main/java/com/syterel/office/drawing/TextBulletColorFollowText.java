/*
 * Bullet color choice that carries no data and serializes as the empty a:buClrTx element; copy and
 * clone both return a fresh instance through copyFollowText.
 */
package com.syterel.office.drawing;

public class TextBulletColorFollowText extends TextBulletColor
{
	@Override
	public TextBulletColor copy()
    {
		return copyFollowText();
    }

	public Object clone() throws CloneNotSupportedException
	{
		return copyFollowText();
	}

	public TextBulletColorFollowText copyFollowText()
	{
		TextBulletColorFollowText copy = new TextBulletColorFollowText();

		return copy;
	}

	@Override
	public String toString()
	{
		String result = "<a:buClrTx/>";

		return result;
	}
}
