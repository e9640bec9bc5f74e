/*
 * A Point2D subclass for one vertex of a wrap polygon after the start point, rendered as a
 * wp:lineTo element.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.drawing.Point2D;

public class WrapPoligonLineEndPosition extends Point2D
{
	/**
	 * Returns this subclass type, so a copied point still renders as wp:lineTo; each non-null
	 * coordinate is copied through Unit.copy().
	 */
	@Override
	public WrapPoligonLineEndPosition copy()
	{
		WrapPoligonLineEndPosition copy = new WrapPoligonLineEndPosition();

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
	 * Null coordinates are left out, so a point with neither set renders as <wp:lineTo/>.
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

		str = "<wp:lineTo" + str + "/>";
		return str;
	}


}
