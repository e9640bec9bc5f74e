/*
 * One text paragraph, serialized as an a:p element holding its paragraph properties, its content
 * items in list order and its end-of-paragraph run properties. The two property blocks are written
 * only when their emptiness checks report content. copy duplicates both property objects and
 * copies each content item through its own copy, keeping the order.
 */
package com.syterel.office.drawing;

import java.util.ArrayList;
import java.util.List;

public class TextParagraph
{
	private EndParagraphTextRunProperties endProperties = new EndParagraphTextRunProperties();
	private List<ITextParagraphContent> contents = new ArrayList<ITextParagraphContent>();
	private TextParagraphProperties paragraphProperties = new TextParagraphProperties();

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	public TextParagraph copy()
	{
		TextParagraph copy = new TextParagraph();
		copy.endProperties = endProperties.copy();
		copy.paragraphProperties = paragraphProperties.copy();

		for (ITextParagraphContent temp : contents)
		{
			copy.contents.add(temp.copy());
		}

		return copy;
	}

	@Override
	public String toString()
	{
		String result = "<a:p>";

		String paragraphPropertiesStr = paragraphProperties.toXml("pPr");

		if ( !TextParagraphProperties.isEmptyElement(paragraphPropertiesStr, "pPr"))
		{
			result += paragraphPropertiesStr;
		}

		// Content items are concatenated with no separator, so an empty list leaves only the
		// property blocks between <a:p> and </a:p>.
		for (int i = 0;i < contents.size(); i++)
		{
			result += contents.get(i).toString();
		}

		String endPropertiesStr = endProperties.toString();

		if ( !EndParagraphTextRunProperties.isEmptyMarkup(endPropertiesStr))
		{
			result += endPropertiesStr;
		}

		result += "</a:p>";

		return result;
	}
}
