/*
 * Records an inserted math control character as a run-properties change and writes it as an empty
 * w:ins element. The element carries the inherited author, id and date. copy transfers those three
 * values. clone, copyMarkup, copyRunPropertiesChange and copyTrackChange all return that copy, so
 * each supertype gets a separate object.
 */
package com.syterel.office.word.math;

import com.syterel.office.Util;
import com.syterel.office.word.Markup;
import com.syterel.office.word.RunPropertiesChange;
import com.syterel.office.word.TrackChange;

public class InsertedMathControlCharacter extends RunPropertiesChange
{
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return this.copy();
    }

    @Override
    public Markup copyMarkup()
    {
        return copy();
    }

    public InsertedMathControlCharacter copy()
    {
        InsertedMathControlCharacter copy = new InsertedMathControlCharacter();
        copy.author = author;
        copy.date = date;

        copy.id = id;

        return copy;
    }

    @Override
    public RunPropertiesChange copyRunPropertiesChange()
    {
        return copy();
    }

    @Override
    public TrackChange copyTrackChange()
    {
        return copy();
    }

    @Override
    public String toString()
    {
    	// The attributes are collected in the order author, id, date, and the escaped author and
    	// date go into the attribute text.
    	String additionalAttributes = "";

    	if (author != null)
    	{
    		additionalAttributes = " w:author=\"" + Util.escapeXml(author) + "\"";
    	}

    	// An id of -1 or less counts as unset, while 0 and above are written. For example, id 0
    	// with null author and date gives `<w:ins w:id="0"></w:ins>`.
    	if (id > -1)
    	{
    		additionalAttributes = additionalAttributes + " w:id=\"" + id + "\"";
    	}

    	String element = "<w:ins";

    	if (date != null)
    	{
    		additionalAttributes = additionalAttributes + " w:date=\"" + Util.escapeXml(date) + "\"";
    	}
    	
    	element = element + additionalAttributes + ">";

    	element = element + "</w:ins>";

    	return element;
    }
}
