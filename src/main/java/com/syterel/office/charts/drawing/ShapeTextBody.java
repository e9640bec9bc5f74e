/*
 * Holds a text body: body properties, an optional list style and an ordered list of paragraphs,
 * written as cdr:txBody. The constructor creates the body properties and an empty paragraph list.
 * Because of that, toString always writes the body properties first, even when there are no
 * paragraphs.
 */
package com.syterel.office.charts.drawing;

import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;
import com.syterel.office.drawing.TextParagraph;

import java.util.ArrayList;
import java.util.List;

public class ShapeTextBody 
{
	private TextBodyProperties bodyProperties;
	private TextListStyle listStyle;
	private List<TextParagraph> paragraphs;
		
	public ShapeTextBody()
	{
		bodyProperties = new TextBodyProperties();
		paragraphs     = new ArrayList<TextParagraph>();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	public ShapeTextBody copy()
	{
		ShapeTextBody copy = new ShapeTextBody();
		copy.bodyProperties = bodyProperties.copy();

		if (listStyle != null)
		{
			copy.listStyle = listStyle.copy();
		}

		for (TextParagraph paragraph : paragraphs) 
		{
			// Each paragraph is copied on its own, so the new list shares no paragraph objects
			// with this one.
			copy.paragraphs.add(paragraph.copy());
		}

		return copy;
	}
	
	public String toString()
	{
		String str = "<cdr:txBody>" + bodyProperties.toString();

		if (listStyle != null)
		{
			str += listStyle.toString();
		}

		// Paragraphs are written in list order; an empty list produces no paragraph children.
		for (int i = 0; i < paragraphs.size(); i++) 
		{
			str += paragraphs.get(i).toString();
		}

		str += "</cdr:txBody>";

		return str;
	}
}
