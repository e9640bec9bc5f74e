/*
 * Records an insertion revision on numbering properties, using the author, date and id inherited
 * from TrackChange, and writes it as an empty w:ins element. Every copy entry point returns
 * copyInsertedNumberingProperties, which copies those three fields.
 */
package com.syterel.office.word.numbering;

import com.syterel.office.Util;
import com.syterel.office.word.Markup;
import com.syterel.office.word.TrackChange;

public class InsertedNumberingProperties extends TrackChange
{
	
    @Override
	public TrackChange copy()
    {
		return this.copyInsertedNumberingProperties();
	}
	
    @Override
	public Object clone() throws CloneNotSupportedException
	{
		return this.copyInsertedNumberingProperties();
	}
	
    @Override
	public Markup copyMarkup()
    {
		return this.copyInsertedNumberingProperties();
	}
	
	public InsertedNumberingProperties copyInsertedNumberingProperties()
    {
		InsertedNumberingProperties copy = new InsertedNumberingProperties();
		
		copy.author	= this.author;	
		copy.date	= this.date;
		copy.id		= this.id; 
		
		return copy;
	}

    @Override
	public String toString()
    {
		String attributes = "";
		
		if (author != null)
        {
			attributes += " w:author=\"" + Util.escapeXml(author) + "\"";
		}
		// Ids of -1 or below are treated as unset and omitted.
		if (id > -1)
        {
			attributes += " w:id=\"" + id + "\"";
		}
		if (date != null)
        {
			attributes += " w:date=\"" + Util.escapeXml(date) + "\"";
		}
		
		// With no attributes set, the result is exactly <w:ins></w:ins>, which isEmpty detects so
		// that owners such as NumberingReference can skip it.
		String value = "<w:ins" + attributes + ">";
		value += "</w:ins>";
		
		return value;
	}
	
	static boolean isEmpty(String value)
    {
		if (value.equals("<w:ins></w:ins>"))
        {
			return true;
		}
            return false;
        }
}
