/*
 * A tracked-change record that pairs author, id and date with a nested ParagraphProperties
 * snapshot, written as a w:pPrChange element wrapping that snapshot's w:pPr. All four copy paths
 * create a new instance, deep-copy the snapshot through ParagraphProperties.copy and assign the
 * other three fields, so editing the copy's properties never affects the original.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class ParagraphPropertiesRevision extends TrackChange
{
	/**
	 * Created non-null, so toString and every copy path can use it without a null check.
	 */
	private ParagraphProperties properties = new ParagraphProperties();

	public ParagraphPropertiesRevision()
	{
		
	}

	@Override
	public TrackChange copy()
	{
		ParagraphPropertiesRevision paragraphPropertiesRevision = new ParagraphPropertiesRevision();
		paragraphPropertiesRevision.properties = properties.copy();
		paragraphPropertiesRevision.author = author;
		paragraphPropertiesRevision.date = date;
		paragraphPropertiesRevision.id = id;

		return paragraphPropertiesRevision;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		ParagraphPropertiesRevision clonedObject = new ParagraphPropertiesRevision();
		clonedObject.properties = properties.copy();
		clonedObject.author = author;
		clonedObject.date = date;
		clonedObject.id = id;

		return clonedObject;
	}

	@Override
    public Markup copyMarkup()
	{
		ParagraphPropertiesRevision paragraphPropertiesRevision = new ParagraphPropertiesRevision();
		paragraphPropertiesRevision.properties = properties.copy();
		paragraphPropertiesRevision.author = author;
		paragraphPropertiesRevision.date = date;
		paragraphPropertiesRevision.id = id;

		return paragraphPropertiesRevision;
    }
	
	public ParagraphPropertiesRevision copyParagraphPropertiesRevision()
	{
		ParagraphPropertiesRevision paragraphPropertiesRevision = new ParagraphPropertiesRevision();
		paragraphPropertiesRevision.properties = properties.copy();
		paragraphPropertiesRevision.author = author;
		paragraphPropertiesRevision.date = date;
		paragraphPropertiesRevision.id = id;

		return paragraphPropertiesRevision;
	}
	
	@Override
	public String toString()
	{
		String xml = "";

		if ( author != null )
		{
			xml += " w:author=\"" + Util.encodeEscapeCharacters(author) + "\""; 
		}

		// Ids below 0 count as unset and are omitted.
		if ( id > -1 )
		{
			xml += " w:id=\"" + id + "\"";
		}

		if ( date != null )
		{
			xml += " w:date=\"" + Util.formatDate(date) + "\"";
		}
        

		xml = "<w:pPrChange" + xml + ">";
       
		String runProperties = properties.toString();
		// An empty snapshot, exactly <w:pPr></w:pPr>, is dropped; for example id 4 with no
		// properties and nothing else set gives <w:pPrChange w:id="4"></w:pPrChange>.
		if (!ParagraphProperties.isEmpty(runProperties))
		{
			xml += runProperties;
		}

		xml += "</w:pPrChange>";
		return xml;
	}
}
