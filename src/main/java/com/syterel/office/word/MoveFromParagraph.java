/*
 * Records a paragraph mark that was moved away as a tracked change, written as an empty w:moveFrom
 * element with optional author, id and date. copy, clone and copyMarkup all return a new instance
 * that holds those three fields.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class MoveFromParagraph extends TrackChange implements IParagraphMarkRunPropertiesTrackChange
{
	@Override
	public TrackChange copy()
	{
		return copyMoveFromParagraph();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
    {
        return copyMoveFromParagraph();
    }
	
	@Override
	public Markup copyMarkup()
	{
		return copyMoveFromParagraph();
	}
	
	public MoveFromParagraph copyMoveFromParagraph()
	{
		MoveFromParagraph copy = new MoveFromParagraph();
		
		copy.author = this.author;
		// The Date reference is shared with the original rather than duplicated.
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

		// An id below zero, such as Markup's default of -1, is omitted.
		if (this.id > -1)
		{
			attributes += " w:id=\"" + this.id + "\"";
		}
		
		if (this.date != null)
		{
			attributes += " w:date=\"" + Util.formatDate(this.date) + "\"";
		}

		// No children are written, so the element always appears as an open tag followed directly
		// by its close tag.
		String text = "<w:moveFrom" + attributes + ">";

		text += "</w:moveFrom>";
		
		return text;
	}
}
