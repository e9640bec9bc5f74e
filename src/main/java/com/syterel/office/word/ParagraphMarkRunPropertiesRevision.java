/*
 * A tracked-change marker written as an empty w:rPrChange element with optional author, id and
 * date attributes. Unlike ParagraphPropertiesRevision it holds no nested property snapshot, so
 * copy, clone, copyMarkup and copyParagraphMarkRunPropertiesRevision each carry only author, date
 * and id into a fresh instance.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class ParagraphMarkRunPropertiesRevision extends TrackChange
{
	public ParagraphMarkRunPropertiesRevision()
	{
		
	}

	@Override
	public TrackChange copy()
	{
		ParagraphMarkRunPropertiesRevision paragraphMarkRunPropertiesRevision = new ParagraphMarkRunPropertiesRevision();
		paragraphMarkRunPropertiesRevision.author = author;
		paragraphMarkRunPropertiesRevision.date = date;
		paragraphMarkRunPropertiesRevision.id = id;

		return paragraphMarkRunPropertiesRevision;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		ParagraphMarkRunPropertiesRevision clonedObject = new ParagraphMarkRunPropertiesRevision();
		clonedObject.author = author;
		clonedObject.date = date;
		clonedObject.id = id;

		return clonedObject;
	}

	@Override
    public Markup copyMarkup()
	{
		ParagraphMarkRunPropertiesRevision paragraphMarkRunPropertiesRevision = new ParagraphMarkRunPropertiesRevision();
		paragraphMarkRunPropertiesRevision.author = author;
		paragraphMarkRunPropertiesRevision.date = date;
		paragraphMarkRunPropertiesRevision.id = id;

		return paragraphMarkRunPropertiesRevision;
    }
	
	/**
	 * Gives the same result as copy() but typed as this class, so callers need no cast.
	 */
	public ParagraphMarkRunPropertiesRevision copyParagraphMarkRunPropertiesRevision()
	{
		ParagraphMarkRunPropertiesRevision paragraphMarkRunPropertiesRevision = new ParagraphMarkRunPropertiesRevision();
		paragraphMarkRunPropertiesRevision.author = author;
		paragraphMarkRunPropertiesRevision.date = date;
		paragraphMarkRunPropertiesRevision.id = id;

		return paragraphMarkRunPropertiesRevision;
	}

	@Override
	public String toString()
	{
		String xml = "";

		if ( author != null )
		{
			xml += " w:author=\"" + Util.encodeEscapeCharacters(author) + "\"";
		}

		// Only ids of 0 or more are written; for example author null, id 2 and a null date give
		// <w:rPrChange w:id="2"></w:rPrChange>.
		if ( id > -1 )
		{
			xml += " w:id=\"" + id + "\"";
		}

		if ( date != null )
		{
			xml += " w:date=\"" + Util.formatDate(date) + "\"";
		}


		xml = "<w:rPrChange" + xml + ">";
		xml += "</w:rPrChange>";
		return xml;
	}
}
