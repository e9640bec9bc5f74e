/*
 * Holds the default shape settings (shape properties, text body properties, an optional list style
 * and an optional shape style) and serializes them as an a:spDef element. Both properties objects
 * exist from construction, so copy and toString call them without null checks. The list style and
 * shape style are optional.
 */
package com.syterel.office.themes;

import com.syterel.office.drawing.ShapeProperties;
import com.syterel.office.drawing.ShapeStyle;
import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;

public class ShapeDefault
{
	private ShapeProperties shapeProperties = new ShapeProperties();
	private ShapeStyle shapeStyle;
	private TextBodyProperties textBodyProperties = new TextBodyProperties();
	private TextListStyle textListStyle;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	/**
	 * The always-present properties are copied unconditionally, while the list style and shape
	 * style are copied only when set.
	 */
	public ShapeDefault copy()
	{
		ShapeDefault copy = new ShapeDefault();

		copy.textBodyProperties = this.textBodyProperties.copy();

		if (this.textListStyle != null)
		{
			copy.textListStyle = this.textListStyle.copy();
		}

		copy.shapeProperties = this.shapeProperties.copy();

		if (this.shapeStyle != null)
		{
			copy.shapeStyle = this.shapeStyle.copy();
		}

		return copy;
	}

	public String toString()
	{
		String xml = "";

		// Inside this method the name shapeProperties means this local String, not the field.
		// Properties whose serialized text ShapeProperties.isEmpty reports as empty are omitted,
		// while text body properties are written every time.
		String shapeProperties = this.shapeProperties.toString();

		if (!ShapeProperties.isEmpty(shapeProperties))
		{
			xml = "<a:spDef>" + shapeProperties;
		}
		else
		{
			xml = "<a:spDef>";
		}

		xml += textBodyProperties.toString();

		if (this.textListStyle != null)
		{
			xml += this.textListStyle.toString();
		}

		// After the text body properties come the list style and then the shape style, each only
		// when not null.
		if (this.shapeStyle != null)
		{
			xml += this.shapeStyle.toString();
		}

		xml += "</a:spDef>";

		return xml;
	}
}
