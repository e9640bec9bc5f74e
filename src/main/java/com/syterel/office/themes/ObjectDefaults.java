/*
 * Bundles the optional shape, line and text defaults of a theme and serializes them inside an
 * a:objectDefaults element. copy deep-copies each part that is non-null.
 */
package com.syterel.office.themes;

public class ObjectDefaults
{
	private LineDefault lineDefault;
	private ShapeDefault shapeDefault;
	private TextDefault textDefault;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public ObjectDefaults copy()
	{
		ObjectDefaults copy = new ObjectDefaults();

		if (this.lineDefault != null)
		{
			copy.lineDefault = this.lineDefault.copy();
		}

		if (this.shapeDefault != null)
		{
			copy.shapeDefault = this.shapeDefault.copy();
		}

		if (this.textDefault != null)
		{
			copy.textDefault = this.textDefault.copy();
		}

		return copy;
	}

	public String toString()
	{
		// Parts are written as shape, then line, then text defaults, unlike the field order. Null
		// parts are skipped, so an empty instance renders only the open and close tags.
		String xml = "<a:objectDefaults>";

		if (this.shapeDefault != null)
		{
			xml += this.shapeDefault.toString();
		}

		if (this.lineDefault != null)
		{
			xml += this.lineDefault.toString();
		}

		if (this.textDefault != null)
		{
			xml += this.textDefault.toString();
		}

		xml += "</a:objectDefaults>";

		return xml;
	}
}
