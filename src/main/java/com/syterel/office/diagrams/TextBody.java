/*
 * Holds the body properties, optional list style and ordered paragraphs of diagram text, and
 * writes them as a dgm:t element. copy() duplicates each part, so the copy holds its own paragraph
 * objects.
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;
import com.syterel.office.drawing.TextParagraph;

import java.util.ArrayList;
import java.util.List;

public class TextBody {
	private TextBodyProperties bodyProperties;
	private TextListStyle listStyle;
	private List<TextParagraph> paragraphs;

	public TextBody() {
		this.paragraphs = new ArrayList<TextParagraph>();
		// Body properties exist from construction, so copy() and toString() use them without a
		// null check, and the dgm:t output always starts with them.
		this.bodyProperties = new TextBodyProperties();
	}

	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public TextBody copy() {
		TextBody textBody = new TextBody();

		textBody.bodyProperties = this.bodyProperties.copy();

		if (this.listStyle != null) {
			textBody.listStyle = this.listStyle.copy();
		}

		for (TextParagraph paragraph : this.paragraphs) {
			textBody.paragraphs.add(paragraph.copy());
		}

		return textBody;
	}

	public String toString() {
		String value = "<dgm:t>";
		value += bodyProperties.toString();

		if (listStyle != null) {
			value += listStyle.toString();
		}

		// Paragraphs are written in list order; an empty list yields only the body properties and
		// the optional list style.
		for (int i = 0; i < paragraphs.size(); i++) {
			value += paragraphs.get(i).toString();
		}

		value += "</dgm:t>";

		return value;
	}
}
