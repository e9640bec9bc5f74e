/*
 * Bullet typeface choice with no data, serialized as the empty a:buFontTx element; copy and clone
 * each build a fresh instance through copyFollowText.
 */
package com.syterel.office.drawing;

public class TextBulletTypefaceFollowText extends TextBulletTypeface
{
	@Override
	public TextBulletTypeface copy()
    {
		return copyFollowText();
    }

	public Object clone() throws CloneNotSupportedException
	{
		return copyFollowText();
	}

	public TextBulletTypefaceFollowText copyFollowText()
	{
		TextBulletTypefaceFollowText copy = new TextBulletTypefaceFollowText();

		return copy;
	}

	@Override
	public String toString()
	{
		String result = "<a:buFontTx/>";

		return result;
	}
}
