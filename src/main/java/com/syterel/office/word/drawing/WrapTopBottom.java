/*
 * Represents top-and-bottom text wrapping and writes it as a wp:wrapTopAndBottom element. The
 * bottom and top distances become distB and distT attributes, and the optional effect extent
 * becomes child content; each is duplicated through its own copy method. With nothing set,
 * toString yields an empty open and close pair.
 */
package com.syterel.office.word.drawing;

import com.syterel.office.Unit;

public class WrapTopBottom extends WrapType
{
	private Unit distanceBottom;
	private Unit distanceTop;
	private EffectExtent effectExtent;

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

	public WrapTopBottom duplicate()
	{
		WrapTopBottom wrapTopBottom = new WrapTopBottom();
		
		if (distanceBottom != null)
		{
			wrapTopBottom.distanceBottom = distanceBottom.copy();
		}
	
		if (distanceTop != null)
		{
			wrapTopBottom.distanceTop = distanceTop.copy();
		}

		if (effectExtent != null)
		{
			wrapTopBottom.effectExtent = effectExtent.copy();
		}
		
		return wrapTopBottom;		
	}
	
	@Override
	public String toString()
	{
		String str = "";

		if (distanceBottom != null)
		{
			str += " distB=\"" + distanceBottom.toXmlValue() + "\"";
		}
		
		if (distanceTop != null)
		{
			str += " distT=\"" + distanceTop.toXmlValue() + "\"";
		}

		// The opening tag is built only after both optional distances have been collected into the
		// attribute string.
		str = "<wp:wrapTopAndBottom" + str + ">";

		if (effectExtent != null)
		{
			str += effectExtent.toString();
		}
		
		str += "</wp:wrapTopAndBottom>";

		return str;
	}
}
