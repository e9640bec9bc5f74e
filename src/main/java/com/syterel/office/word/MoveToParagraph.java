/*
 * Models a move-destination revision mark with no child content, written out as an empty w:moveTo
 * element whose author, id and date attributes appear only when set. The copy, clone, copyMarkup
 * and copyMoveToParagraph paths each build a fresh instance holding the same three field values,
 * sharing the author and date references.
 */
package com.syterel.office.word;

import com.syterel.office.Util;

public class MoveToParagraph extends TrackChange implements IParagraphMarkRunPropertiesTrackChange
{
	public MoveToParagraph()
	{
		
	}

	@Override
	public TrackChange copy()
	{
		MoveToParagraph moveToParagraph = new MoveToParagraph();
		moveToParagraph.author = author;
		moveToParagraph.date = date;
		moveToParagraph.id = id;

		return moveToParagraph;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		MoveToParagraph clonedObject = new MoveToParagraph();
		clonedObject.author = author;
		clonedObject.date = date;
		clonedObject.id = id;

		return clonedObject;
	}

	@Override
    public Markup copyMarkup()
	{
		MoveToParagraph moveToParagraph = new MoveToParagraph();
		moveToParagraph.author = author;
		moveToParagraph.date = date;
		moveToParagraph.id = id;

		return moveToParagraph;
    }
	
	public MoveToParagraph copyMoveToParagraph()
	{
		MoveToParagraph moveToParagraph = new MoveToParagraph();
		moveToParagraph.author = author;
		moveToParagraph.date = date;
		moveToParagraph.id = id;

		return moveToParagraph;
	}

	@Override
	public String toString()
	{
		String xml = "";

		if ( author != null )
		{
			xml += " w:author=\"" + Util.encodeEscapeCharacters(author) + "\"";
		}

		// An id of -1 means unset and is left out, while 0 and above are written; for example
		// author and date null with id 3 gives <w:moveTo w:id="3"></w:moveTo>.
		if ( id > -1 )
		{
			xml += " w:id=\"" + id + "\"";
		}

		if ( date != null )
		{
			xml += " w:date=\"" + Util.formatDate(date) + "\"";
		}

		xml = "<w:moveTo" + xml + ">";
		xml += "</w:moveTo>";
		return xml;
	}
}
