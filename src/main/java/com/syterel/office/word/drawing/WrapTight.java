/*
 * Holds a tight text wrap around a drawing and writes it as a wp:wrapTight element. The left and
 * right distances and the wrap polygon are optional and duplicated via their own copy methods;
 * wrapText starts as BOTH_SIDES and is copied as is. copy and clone both route through duplicate,
 * which returns the concrete type.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;
import com.syterel.office.word.WordEnumUtil;

public class WrapTight extends WrapType
{
	private Unit distanceLeft;
	private Unit distanceRight;
	private WrapText wrapText;
	private WrapPolygon polygon;

	public WrapTight()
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

	public WrapTight duplicate()
	{
		WrapTight wrapTight = new WrapTight();
		
		if (distanceLeft != null)
		{
			wrapTight.distanceLeft = distanceLeft.copy();
		}
	
		if (distanceRight != null)
		{
			wrapTight.distanceRight = distanceRight.copy();
		}

		if (polygon != null)
		{
			wrapTight.polygon = polygon.copy();
		}
		
		wrapTight.wrapText = wrapText;
		
		return wrapTight;		
	}

	@Override
	public String toString()
	{
		String str = "";
		
		str += " wrapText=\"" + WordEnumUtil.toWrapTextValue(wrapText) + "\"";

		if (distanceLeft != null)
		{
			str += " distL=\"" + distanceLeft.toXmlValue() + "\"";
		}
		
		if (distanceRight != null)
		{
			str += " distR=\"" + distanceRight.toXmlValue() + "\"";
		}

		str = "<wp:wrapTight" + str + ">";

		// The polygon is the element's only child; with no polygon the output is an open and close
		// pair carrying attributes only.
		if (polygon != null)
		{
			str += polygon.toString();
		}
		
		str += "</wp:wrapTight>";

		return str;
	}
}
