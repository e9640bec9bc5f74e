/*
 * Holds the default line settings (shape properties, text body properties, an optional list style
 * and an optional shape style) and serializes them as an a:lnDef element. The two properties
 * objects are created with the instance, so copy and toString use them without null checks. The
 * list style and shape style stay optional.
 */
package com.syterel.office.themes;

import com.syterel.office.drawing.ShapeProperties;
import com.syterel.office.drawing.ShapeStyle;
import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;

public class LineDefault
{
	private TextBodyProperties textBodyProperties = new TextBodyProperties();
	private TextListStyle textListStyle;
	private ShapeProperties shapeProperties = new ShapeProperties();
	private ShapeStyle shapeStyle;

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public LineDefault copy()
	{
		LineDefault copy = new LineDefault();

		copy.textBodyProperties = this.textBodyProperties.copy();

		if (this.textListStyle != null)
		{
			copy.textListStyle = this.textListStyle.copy();
		}

		copy.shapeProperties = shapeProperties.copy();

		if (this.shapeStyle != null)
		{
			copy.shapeStyle = shapeStyle.copy();
		}

		return copy;
	}

	public String toString()
	{
		String xml = "";

		// This local String shadows the shapeProperties field. The serialized properties are
		// tested with ShapeProperties.isEmpty and left out when empty, while the text body
		// properties below are always appended.
		String shapeProperties = this.shapeProperties.toString();

		if (!ShapeProperties.isEmpty(shapeProperties))
		{
			xml = "<a:lnDef>" + shapeProperties;
		}
		else
		{
			xml = "<a:lnDef>";
		}

		xml += textBodyProperties.toString();

		if (this.textListStyle != null)
		{
			xml += this.textListStyle.toString();
		}

		// Order inside the element is shape properties, text body properties, list style, then
		// shape style, and null optional parts are skipped.
		if (this.shapeStyle != null)
		{
			xml += this.shapeStyle.toString();
		}

		xml += "</a:lnDef>";

		return xml;
	}
}
