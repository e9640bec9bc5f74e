package com.syterel.office.word;

import com.syterel.office.Util;

/**
 * The RunPropertiesRevision class represents the 'w:rPrChange' element.
 *
 */
public class RunPropertiesRevision extends RunPropertiesChange {
	

	/**
	 * Initializes a new run properties revision.
	 */
	public RunPropertiesRevision()
	{
	    
	}
	
	@Override
	public RunPropertiesChange copyRunPropertiesChange()
	{
		return copyRunPropertiesRevision();
	}
	
	@Override
	public TrackChange copy() 
	{
		return copyRunPropertiesRevision();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyRunPropertiesRevision();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copyRunPropertiesRevision();
	}
	
	public RunPropertiesRevision copyRunPropertiesRevision()
	{
	    // Only author, date and id are carried over to the copy.
	    RunPropertiesRevision rpr = new RunPropertiesRevision();
	    rpr.author = author;
	    rpr.date = date;
	    rpr.id = id;
        
        return rpr;
	}
	
	@Override
	public String toString()
	{
		String text = "";

		if(author != null)
		{
			text += " w:author=\"" + Util.escapeXml(author) + "\"";
		}
		
		// An id of -1 or below counts as unset. 0 is written.
		if(id > -1)
		{
			text += " w:id=\"" + id + "\"";
		}
		
		// An XML-escaped w:date follows author and id only when date is not null. The element is
		// always written with an empty body.
		String s = "<w:rPrChange" + (date != null ? text + " w:date=\"" + Util.escapeXml(date) + "\"" : text) + ">";

		s += "</w:rPrChange>";

		return s;
	}
}
