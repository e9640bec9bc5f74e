/*
 * Paragraph content for a text field, serialized as an a:fld element with optional id and type
 * attributes, followed by run properties, paragraph properties and the escaped text. copy and
 * clone go through copyField, which copies both property objects and reuses the strings, which
 * Java keeps immutable.
 */
package com.syterel.office.drawing;

import com.syterel.office.Util;

public class TextField implements ITextParagraphContent
{
	private String id;
	private TextParagraphProperties paragraphProperties = new TextParagraphProperties();
	private TextRunProperties runProperties = new TextRunProperties();
	private String text;
	private String type;

	@Override
	public ITextParagraphContent copy()
    {
		return copyField();
    }

	public Object clone() throws CloneNotSupportedException
	{
		return copyField();
	}

	public TextField copyField()
	{
		TextField copy = new TextField();
		// Both property objects are copied without a null check, so they must be non-null, as they
		// are from their initializers.
		copy.runProperties = runProperties.copy();
		copy.paragraphProperties = paragraphProperties.copy();
		copy.text = text;
		copy.id = id;
		copy.type = type;

		return copy;
	}

	@Override
	public String toString()
	{
		String idStr = "";

		if (id != null)
		{
			idStr += " id=\"" + Util.escapeXml(id) + "\"";
		}

		String typeStr = "";

		if (type != null)
		{
			typeStr += " type=\"" + Util.escapeXml(type) + "\"";
		}

		String result = "<a:fld";

		if (type != null)
		{
			result += idStr + typeStr + ">";
		}
		else
		{
			result += idStr + ">";
		}

		String runPropertiesStr = runProperties.toString();

		// Run properties are written only when isEmptyElement reports content, whereas the
		// paragraph properties below are appended even when empty.
		if ( !TextRunProperties.isEmptyElement(runPropertiesStr))
		{
			result += runPropertiesStr;
		}

		String paragraphPropertiesStr = paragraphProperties.toXml("pPr");

		result += paragraphPropertiesStr;

		// A null text omits the a:t child entirely, while an empty string still writes
		// <a:t></a:t>.
		if ( text != null)
		{
			result += "<a:t>" + Util.escapeXml(text) + "</a:t>";
		}

		result += "</a:fld>";

		return result;
	}
}
