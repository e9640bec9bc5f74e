package com.syterel.office.word;

import java.util.Date;

/**
 * Specifies tracked change.
 */
public class TrackChange extends Markup
{
	protected String author;
	protected Date date;
	
	@Override
	public Object clone()  throws CloneNotSupportedException 
	{
		return copy();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copy();
	}

	/**
	 * Returns a copy typed as TrackChange. Subclasses return their own copy.
	 */
	public TrackChange copyTrackChange()
	{
		return copy();
	}

	/**
	 * Creates a copy of this instance.
	 */
	public TrackChange copy() 
	{
		TrackChange copy = new TrackChange();
		
		copy.id = id;
		copy.author = author;
		// java.util.Date is mutable, and this copies only the reference. Changing that Date
		// changes both instances.
		copy.date = date;
		
		return copy;
	}
}
