/*
 * Base for numbering revision records: it routes copy, clone and copyMarkup through one abstract
 * copyNumberingTrackChange so that subclasses supply a single typed copy, and it adds the original
 * field that they write as w:original.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.word.Markup;
import com.syterel.office.word.TrackChange;

public abstract class NumberingTrackChange extends TrackChange
{
	protected String original;

    @Override
	public TrackChange copy()
    {
		return this.copyNumberingTrackChange();
	}
	
    @Override
	public Object clone() throws CloneNotSupportedException
    {
		return this.copyNumberingTrackChange();
	}
	
    @Override
	public Markup copyMarkup()
    {
		return this.copyNumberingTrackChange();
	}
	
	public abstract NumberingTrackChange copyNumberingTrackChange();
}
