/*
 * Records an inserted paragraph mark as a tracked change and writes it as an empty w:ins element
 * with optional author, id and date. copy, clone and copyMarkup all return a new instance that
 * holds those three fields.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class InsertedParagraph extends TrackChange implements IParagraphMarkRunPropertiesTrackChange
{
	@Override
	public TrackChange copy()
	{
		return copyInsertedParagraph();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
    {
        return copyInsertedParagraph();
    }
	
	@Override
	public Markup copyMarkup()
	{
		return copyInsertedParagraph();
	}
	
	public InsertedParagraph copyInsertedParagraph()
	{
		InsertedParagraph copy = new InsertedParagraph();
		
		copy.author = this.author;
		copy.date = this.date;
		copy.id = this.id;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";
		
		if (this.author != null)
		{
			attributes += " w:author=\"" + Util.encode(this.author) + "\"";
		}

		// An id below zero, such as the -1 that Markup's constructor sets, is omitted.
		if (this.id > -1)
		{
			attributes += " w:id=\"" + this.id + "\"";
		}
		
		if (this.date != null)
		{
			attributes += " w:date=\"" + Util.formatDate(this.date) + "\"";
		}

		// The open and close tags are written with nothing between them.
		String text = "<w:ins" + attributes + ">";

		text += "</w:ins>";
		
		return text;
	}
}
