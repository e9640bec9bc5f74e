/*
 * Revision record carrying author, date, id and original value, written as an empty w:ins element
 * with those values as attributes. Every copy entry point, including those the base class already
 * routes, returns copyPreviousNumberingFieldProperties, which copies all four fields.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.Util;
import com.syterel.office.word.Markup;
import com.syterel.office.word.TrackChange;

public class PreviousNumberingFieldProperties extends NumberingTrackChange
{
	
    @Override
	public NumberingTrackChange copyNumberingTrackChange()
    {
		return this.copyPreviousNumberingFieldProperties();
	}
	
    @Override
	public TrackChange copy()
    {
		return this.copyPreviousNumberingFieldProperties();
	}

    @Override
	public Object clone() throws CloneNotSupportedException
    {
		return this.copyPreviousNumberingFieldProperties();
	}
	
    @Override
	public Markup copyMarkup()
    {
		return this.copyPreviousNumberingFieldProperties();
	}
	
	public PreviousNumberingFieldProperties copyPreviousNumberingFieldProperties()
    {
		PreviousNumberingFieldProperties copy = new PreviousNumberingFieldProperties();
		
		copy.author		= this.author;
		copy.date		= this.date;
		copy.id			= this.id;
		copy.original	= this.original;
		
		return copy;
	}
	
    @Override
	public String toString()
    {
		// Attributes are written in the order author, original, id, date; strings are XML-escaped,
		// and ids of -1 or below are omitted.
		String attributes = "";
		
		if (author != null)
		{
			attributes += " w:author=\"" + Util.escapeXml(author) + "\"";
		}
		if (original != null)
		{
			attributes += " w:original=\"" + Util.escapeXml(original) + "\"";
		}
		if (id > -1)
		{
			attributes += " w:id=\"" + id + "\"";
		}
		if (date != null)
		{
			attributes += " w:date=\"" + Util.escapeXml(date) + "\"";
		}
		
		String value = "<w:ins" + attributes + ">";
		value += "</w:ins>";
		
		return value;
	}
	
	/**
	 * Matches only the attribute-free output, so a record with any field set counts as non-empty;
	 * unlike the other isEmpty checks shown, this one is public.
	 */
	public static boolean isEmpty(String value)
    {
		if (value.equals("<w:ins></w:ins>"))
		{
			return true;
		}		
		
			return false;
	}
	
}
