/*
 * Holds the attributes of an o:skew element and renders them as a self-closing tag. copy() builds
 * a new Skew with the same values, and every copy override and clone() return that result.
 */
package com.syterel.office.vml;

import com.syterel.office.Util;

public class Skew implements IShapeElement, IVmlElement
{
	private ExtensionHandlingBehavior ext = ExtensionHandlingBehavior.NONE;
	private String id;
	private String matrix;
	private String offset;
	private boolean on;
	private String origin;

	@Override
	public IShapeElement copyAsShapeElement()
	{
		return copy();
	}
	
	@Override
	public IGroupElement copyAsGroupElement()
	{
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}	

	@Override
	public IVmlElement copyAsVmlElement()
	{
		return copy();
	}
	
	/**
	 * All six fields are strings, an enum constant or a boolean, so direct assignment gives an
	 * independent copy.
	 */
	public Skew copy()
	{
		Skew skew = new Skew();
		skew.on = on;
		skew.ext = ext;
		skew.id = id;
		skew.matrix = matrix;
		skew.offset = offset;
		skew.origin = origin;
		return skew;
	}

	@Override
	public String toString()
	{
		// With nothing set the output is <o:skew/>. on is written as "t" only when true, and ext
		// only when it is not NONE.
		String xml = "";
		
		if (ext != ExtensionHandlingBehavior.NONE)
		{
			xml += " v:ext=\"" + VmlEnumUtil.extensionHandlingBehaviorName(ext) + "\"";
		}
		if (id != null)
		{
			xml += " id=\"" + Util.escapeXml(id) + "\"";
		}
		if (matrix != null)
		{
			xml += " matrix=\"" + Util.escapeXml(matrix) + "\"";
		}
		if (offset != null)
		{
			xml += " offset=\"" + Util.escapeXml(offset) + "\"";
		}
		if (on)
		{
			xml += " on=\"t\"";
		}
		if (origin != null)
		{
			xml += " origin=\"" + Util.escapeXml(origin) + "\"";
		}
		
		xml = "<o:skew" + xml + "/>";

		return xml;
	}
}
