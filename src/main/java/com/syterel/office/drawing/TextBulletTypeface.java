/*
 * Abstract base for bullet typeface choices whose clone returns the subclass's copy.
 */
package com.syterel.office.drawing;

public abstract class TextBulletTypeface
{
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public abstract TextBulletTypeface copy();
}
