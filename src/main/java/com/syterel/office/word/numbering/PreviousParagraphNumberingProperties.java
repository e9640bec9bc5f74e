/*
 * Revision record for a paragraph's earlier numbering, holding author, date, id and original value
 * and written as an empty w:ins element with those as attributes. Each copy entry point returns
 * copyPreviousParagraphNumberingProperties, and NumberingReference relies on that method keeping
 * the concrete type.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.Util;
import com.syterel.office.word.Markup;
import com.syterel.office.word.TrackChange;

public class PreviousParagraphNumberingProperties extends NumberingTrackChange
{
	
    @Override
	public NumberingTrackChange copyNumberingTrackChange()
    {
		return this.copyPreviousParagraphNumberingProperties();
	}
	
    @Override
	public TrackChange copy()
    {
		return this.copyPreviousParagraphNumberingProperties();
	}
	
    @Override
	public Object clone() throws CloneNotSupportedException
    {
		return this.copyPreviousParagraphNumberingProperties();
	}
	
    @Override
	public Markup copyMarkup()
    {
		return this.copyPreviousParagraphNumberingProperties();
	}
	
	public PreviousParagraphNumberingProperties copyPreviousParagraphNumberingProperties()
    {
		PreviousParagraphNumberingProperties copy = new PreviousParagraphNumberingProperties();
		
		// All four fields are copied, including original from NumberingTrackChange; a new field
		// added to this class must be copied here too, or copies will lose it.
		copy.author		= this.author;
		copy.date		= this.date;
		copy.id			= this.id;
		copy.original	= this.original;
		
		return copy;
	}
	
    @Override
	public String toString()
    {
		// Attributes are written in the order author, original, id, date, with strings XML-escaped
		// and ids of -1 or below left out.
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
	 * Package-private; NumberingReference uses it to drop a record whose toString is exactly
	 * <w:ins></w:ins>.
	 */
	static boolean isEmpty(String value)
    {
		if (value.equals("<w:ins></w:ins>"))
		{
			return true;
		}		
		
			return false;
	}
	
}
