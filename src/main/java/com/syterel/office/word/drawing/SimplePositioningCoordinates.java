/*
 * A Point2D subclass that renders its x and y coordinates as a wp:simplePos element.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.drawing.Point2D;

public class SimplePositioningCoordinates extends Point2D
{
	/**
	 * Overrides copy() with this subclass as the return type, so copies keep the wp:simplePos
	 * rendering; null coordinates stay null.
	 */
	@Override
	public SimplePositioningCoordinates copy()
	{
		SimplePositioningCoordinates copy = new SimplePositioningCoordinates();

		if (this.x != null)
		{
			copy.x = this.x.copy();
		}

		if (this.y != null)
		{
			copy.y = this.y.copy();
		}

		return copy;
	}

	public Object clone() throws CloneNotSupportedException 
	{
		return this.copy();
	}

	/**
	 * A null coordinate leaves its attribute out, giving <wp:simplePos/> when both are null.
	 */
	public String toString()
	{
		String str = "";

		if (x != null)
		{
			str += " x=\"" + x.getValue() + "\"";
		}

		if (y != null)
		{
			str += " y=\"" + y.getValue() + "\"";
		}

		str = "<wp:simplePos" + str + "/>";
		return str;
	}


}
