/*
 * Groups text body properties, an optional list style and paragraphs into a c:txPr element;
 * toString always begins with the body properties, and isDefault lets other chart parts drop the
 * element when it carries nothing extra.
 */
package com.syterel.office.charts;

import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;
import com.syterel.office.drawing.TextParagraph;

import java.util.ArrayList;
import java.util.List;

public class TextProperties 
{
	private TextBodyProperties bodyProperties = new TextBodyProperties();
	private TextListStyle listStyle;
	private List<TextParagraph> paragraphs = new ArrayList<TextParagraph>();
	
	public Object clone() throws CloneNotSupportedException 
	{
	    return copy();
	}
	
	public TextProperties copy()
	{
		TextProperties textProperties = new TextProperties();
		
		for(TextParagraph textParagraph : paragraphs)
		{
			textProperties.paragraphs.add(textParagraph.copy());
		}
		
		textProperties.bodyProperties = bodyProperties.copy();
		
		if(listStyle != null)
		{
			textProperties.listStyle = listStyle.copy();
		}

		return textProperties;
	}

	public String toString() 
	{
		String str = "<c:txPr>" + bodyProperties.toString();
		
		if(listStyle != null)
		{
			str += listStyle.toString();
		}
		
		for(int i = 0; i < paragraphs.size(); i++)
		{
			str += paragraphs.get(i).toString();
		}

		str += "</c:txPr>";

		return str;
	}
	
	static boolean isDefault(String s)
	{
		// Only an exact match counts as default: body properties rendered as an empty a:bodyPr,
		// with no list style and no paragraphs; any attribute, list style or paragraph makes it
		// non-default.
		if(s.equals("<c:txPr><a:bodyPr></a:bodyPr></c:txPr>"))
		{
			return true;
		}
		
		return false;
	}
}
