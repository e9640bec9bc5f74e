/*
 * Holds the four edge distances of an effect extent and renders them as a wp:effectExtent element;
 * copy() duplicates each non-null Unit.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;

public class EffectExtent 
{
	private Unit distanceLeft;
	private Unit distanceRight;
	private Unit distanceTop;
	private Unit distanceBottom;

	/**
	 * Null sides stay null in the copy, so they still render as 0.
	 */
	public EffectExtent copy()
	{
		EffectExtent copy = new EffectExtent();

		if (this.distanceBottom != null)
		{
			copy.distanceBottom = this.distanceBottom.copy();
		}

		if (this.distanceLeft != null)
		{
			copy.distanceLeft = this.distanceLeft.copy();
		}

		if (this.distanceRight != null)
		{
			copy.distanceRight = this.distanceRight.copy();
		}

		if (this.distanceTop != null)
		{
			copy.distanceTop = this.distanceTop.copy();
		}

		return copy;
	}

	public Object clone() throws CloneNotSupportedException 
	{
		return this.copy();
	}

	/**
	 * All four attributes are always written, in the order l, t, r, b. A null side is written as
	 * 0, so a fresh instance renders as <wp:effectExtent l="0" t="0" r="0" b="0"/>.
	 */
	public String toString()
	{
		String str = "";

		if (distanceLeft != null)
		{
			str += " l=\"" + distanceLeft.getValue() + "\"";	
		}
		else
		{
			str += " l=\"0\"";	
		}

		if (distanceTop != null)
		{
			str += " t=\"" + distanceTop.getValue() + "\"";	
		}
		else
		{
			str += " t=\"0\"";	
		}

		if (distanceRight != null)
		{
			str += " r=\"" + distanceRight.getValue() + "\"";	
		}
		else
		{
			str += " r=\"0\"";	
		}

		if (distanceBottom != null)
		{
			str += " b=\"" + distanceBottom.getValue() + "\"";	
		}
		else
		{
			str += " b=\"0\"";	
		}

		str = "<wp:effectExtent" + str + "/>";		
		return str;
	}
}
