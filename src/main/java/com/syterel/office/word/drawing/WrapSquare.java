/*
 * Represents square text wrapping. It holds a wrap-text side, four distances and an optional
 * effect extent, and renders them as a wp:wrapSquare element that contains the effect extent when
 * one is set.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;
import com.syterel.office.word.WordEnumUtil;

public class WrapSquare extends WrapType 
{
	private WrapText wrapText;
	private Unit distanceBottom;
	private Unit distanceLeft;
	private Unit distanceRight;
	private Unit distanceTop;
	private EffectExtent effectExtent;

	/**
	 * BOTH_SIDES is the default, so wrapText is not null after construction.
	 */
	public WrapSquare() 
	{
		wrapText = WrapText.BOTH_SIDES;
	}

	/**
	 * The distances and the effect extent are duplicated, while the enum is shared by assignment.
	 */
	@Override
	public WrapSquare copy()
	{
		WrapSquare copy = new WrapSquare();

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

		if (this.effectExtent != null)
		{
			copy.effectExtent = this.effectExtent.copy();
		}

		copy.wrapText = this.wrapText;
		
		return copy;
	}

	public Object clone() throws CloneNotSupportedException 
	{
		return this.copy();
	}

	/**
	 * The wrapText attribute is always written first, via WordEnumUtil, followed by any non-null
	 * dist attributes in the order B, L, R, T.
	 */
	public String toString()
	{
		String str = "";
        str += " wrapText=\"" + WordEnumUtil.toWrapTextValue(wrapText) + "\"";
		
		if (distanceBottom != null)
		{
			str += " distB=\"" + distanceBottom.getValue() + "\"";
		}

		if (distanceLeft != null)
		{
			str += " distL=\"" + distanceLeft.getValue() + "\"";
		}

		if (distanceRight != null)
		{
			str += " distR=\"" + distanceRight.getValue() + "\"";
		}

		if (distanceTop != null)
		{
			str += " distT=\"" + distanceTop.getValue() + "\"";
		}

		// The effect extent, if set, becomes the only child; otherwise the element is written with
		// an empty body.
		str = "<wp:wrapSquare" + str + ">";

		if (effectExtent != null)
		{
			str += effectExtent.toString();
		}

		str += "</wp:wrapSquare>";

		return str;
	}
}
