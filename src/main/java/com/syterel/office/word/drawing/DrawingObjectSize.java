/*
 * Holds a width and a height and renders them as a wp:extent element; copy() gives a deep copy.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;

public class DrawingObjectSize
{
	private Unit width;
	private Unit height;

	/**
	 * Each Unit is duplicated through its own copy(), and a null stays null.
	 */
	public DrawingObjectSize copy()
	{
		DrawingObjectSize copy = new DrawingObjectSize();

		if (this.height != null)
		{
			copy.height = this.height.copy();
		}

		if (this.width != null)
		{
			copy.width = this.width.copy();
		}

		return copy;
	}

	public Object clone() throws CloneNotSupportedException 
	{
		return this.copy();
	}

	/**
	 * Width is written as cx and height as cy, and a null one is left out, so with both null the
	 * result is just <wp:extent/>.
	 */
	public String toString()
	{
		String str = "";

		if (width != null)
		{
			str += " cx=\"" + width.getValue() + "\"";
		}

		if (height != null)
		{
			str += " cy=\"" + height.getValue() + "\"";
		}

		str = "<wp:extent" + str + "/>";

		return str;
	}
}
