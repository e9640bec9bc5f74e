/*
 * Abstract base for bullet size choices whose clone returns the subclass's copy.
 */
package com.syterel.office.drawing;

public abstract class TextBulletSize
{
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public abstract TextBulletSize copy();
}
