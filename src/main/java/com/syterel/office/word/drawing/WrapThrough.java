/*
 * Describes a through-style text wrap for a Word drawing and renders it as a wp:wrapThrough
 * element. The distances and the polygon are optional and are duplicated through their own copy
 * methods, while wrapText starts as BOTH_SIDES and is written every time. copy, clone and
 * duplicate all return the same kind of fresh duplicate.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;
import com.syterel.office.word.WordEnumUtil;

public class WrapThrough extends WrapType
{
	private Unit distanceLeft;
	private Unit distanceRight;
	private WrapText wrapText;
	private WrapPolygon polygon;

	public WrapThrough()
	{
		this.wrapText = WrapText.BOTH_SIDES;
	}
	
	@Override
	public WrapType copy()
	{
		return duplicate();
	}

	@Override
	public Object clone() throws CloneNotSupportedException 
	{
		return duplicate();
	}
	
	public WrapThrough duplicate()
	{
		WrapThrough wrapThrough = new WrapThrough();
		
		if (distanceLeft != null)
		{
			wrapThrough.distanceLeft = distanceLeft.copy();
		}
	
		if (distanceRight != null)
		{
			wrapThrough.distanceRight = distanceRight.copy();
		}

		if (polygon != null)
		{
			wrapThrough.polygon = polygon.copy();
		}
		
		wrapThrough.wrapText = wrapText;
		
		return wrapThrough;		
	}

	@Override
	public String toString()
	{
		String str = "";
		
		// wrapText is emitted before anything else and unconditionally; the optional left and
		// right distances follow it, and the polygon becomes the element's child content.
		str += " wrapText=\"" + WordEnumUtil.toWrapTextValue(wrapText) + "\"";
		
		if (distanceLeft != null)
		{
			str += " distL=\"" + distanceLeft.toXmlValue() + "\"";
		}
		
		if (distanceRight != null)
		{
			str += " distR=\"" + distanceRight.toXmlValue() + "\"";
		}

		str = "<wp:wrapThrough" + str + ">";

		if (polygon != null)
		{
			str += polygon.toString();
		}
		
		str += "</wp:wrapThrough>";

		return str;
	}	
}
