/*
 * Abstract base for bullet color choices whose clone returns the subclass's copy.
 */
package com.syterel.office.drawing;

public abstract class TextBulletColor
{
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public abstract TextBulletColor copy();
}
