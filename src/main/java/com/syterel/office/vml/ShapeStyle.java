package com.syterel.office.vml;

import com.syterel.office.Util;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The CSS-like text of a VML style attribute: property:value pairs joined by semicolons, such as
 * "position:absolute;width:100pt", XML-escaped for the attribute. With no property set the text
 * is empty, and the shapes then write no style attribute.
 */
public class ShapeStyle
{
	/**
	 * Property names mapped to their values, kept in insertion order so the output is stable.
	 */
	private Map<String, String> properties = new LinkedHashMap<String, String>();

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * Names and values are strings, so copying the map entries gives an independent copy.
	 */
	public ShapeStyle copy()
	{
		ShapeStyle copy = new ShapeStyle();
		copy.properties.putAll(properties);

		return copy;
	}

	/**
	 * Returns the pairs as "name:value" separated by ";", with no trailing separator. The text is
	 * not XML-escaped; the shapes insert it as it comes.
	 */
	@Override
	public String toString()
	{
		String style = "";

		for (Map.Entry<String, String> property : properties.entrySet())
		{
			if (style.length() > 0)
			{
				style += ";";
			}

			style += Util.escapeXml(property.getKey()) + ":" + Util.escapeXml(property.getValue());
		}

		return style;
	}

	/**
	 * Returns the held map, so pairs put into it are written by toString() and copied by
	 * copy().
	 */
	public Map<String, String> getProperties()
	{
		return properties;
	}
}
