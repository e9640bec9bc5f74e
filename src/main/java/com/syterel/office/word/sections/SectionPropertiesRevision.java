/*
 * Records a tracked change to section properties as a w:sectPrChange element; copy, clone and
 * copyMarkup all return copyRevision, which copies the inherited author, date and id.
 */
package com.syterel.office.word.sections;

import com.syterel.office.Util;
import com.syterel.office.word.Markup;
import com.syterel.office.word.TrackChange;

public class SectionPropertiesRevision extends TrackChange
{

	@Override
	public TrackChange copy()
	{
		return copyRevision();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyRevision();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copyRevision();
	}
	
	public SectionPropertiesRevision copyRevision()
	{
		SectionPropertiesRevision copy = new SectionPropertiesRevision();	
		
		copy.author = author;
		copy.date = date;
		copy.id = id;
	
		return copy;
	}

	@Override
	public String toString()
	{
		String attributes = "";
		
		if(author != null)
		{
			attributes += " w:author=\"" + Util.escapeXml(author) + "\"";
		}
		
		// id is written only when zero or more, while author and date are escaped and written when
		// non-null; the element never has child content, since contents stays empty.
		if(id > -1)
		{
			attributes += " w:id=\"" + id + "\"";
		}
		
		if(date != null)
		{
			attributes += " w:date=\"" + Util.escapeXml(date) + "\"";
		}
		
		String contents = "";

		return "<w:sectPrChange" + attributes + ">" + contents + "</w:sectPrChange>";
	}
}
