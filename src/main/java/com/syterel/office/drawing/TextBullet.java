/*
 * Abstract base for bullet kinds whose clone returns the subclass's copy.
 */
package com.syterel.office.drawing;

public abstract class TextBullet
{
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public abstract TextBullet copy();
}
