/*
 * Marks where a move-destination range starts, written as a self-closing w:moveToRangeStart
 * element with optional name, author, column span, id, displacement and date attributes. Each
 * typed copy method and clone delegates to copyMoveToRangeStart, so all of them return a new
 * MoveToRangeStart holding the same seven field values.
 */
package com.syterel.office.word;

import com.syterel.office.Util;
import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class MoveToRangeStart extends MoveBookmark
{
	public MoveToRangeStart()
	{

	}

	@Override
	public BookmarkRange copy()
	{
		return copyMoveToRangeStart();
	}

	@Override
	public MarkupRange copyMarkupRange()
	{
		return copyMoveToRangeStart();
	}

	@Override
	public IBlockElement copyBlock()
	{
		return copyMoveToRangeStart();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyMoveToRangeStart();
	}

	@Override
	public IParagraphContent copyContent()
	{
		return copyMoveToRangeStart();
	}

	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copyMoveToRangeStart();
	}

	@Override
	public IMathElement copyAsElement()
	{
		return copyMoveToRangeStart();
	}

	@Override
	public IRowContent copyRow()
	{
		return copyMoveToRangeStart();
	}

	@Override
	public ICellContent copyCellContent()
	{
		return copyMoveToRangeStart();
	}

	@Override
	public Markup copyMarkup()
	{
		return copyMoveToRangeStart();
	}
	
	@Override
	public MoveBookmark copyMoveBookmark()
	{
		return copyMoveToRangeStart();
	}

	/**
	 * Copies every field that toString reads; the strings and the date are shared by reference
	 * rather than duplicated.
	 */
	public MoveToRangeStart copyMoveToRangeStart()
	{
		MoveToRangeStart moveToRangeStart = new MoveToRangeStart();
		moveToRangeStart.author = author;
		moveToRangeStart.date = date;
		moveToRangeStart.displacedByCustomXml = displacedByCustomXml;
		moveToRangeStart.startIndex = startIndex;
		moveToRangeStart.id = id;
		moveToRangeStart.endIndex = endIndex;
		moveToRangeStart.name = name;
		return moveToRangeStart;
	}

	@Override
	public String toString()
	{
		// Attributes are appended in a fixed order (name, author, colFirst, colLast, id,
		// displacedByCustomXml, date), which differs from the order the copy method assigns them.
		String xml = "";

		if ( name != null )
		{
			xml += " w:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}

		if ( author != null )
		{
			xml += " w:author=\"" + Util.encodeEscapeCharacters(author) +"\"";
		}

		// Column bounds treat a negative value as unset, so index 0 is still written; for example
		// startIndex 0, endIndex 2, id 5 and nothing else set gives <w:moveToRangeStart
		// w:colFirst="0" w:colLast="2" w:id="5"/>.
		if ( startIndex >= 0 )
		{
			xml += " w:colFirst=\"" + startIndex + "\"";
		}

		if ( endIndex >= 0 )
		{
			xml += " w:colLast=\"" + endIndex + "\"";
		}

		if ( id > -1 )
		{
			xml += " w:id=\"" + id + "\"";
		}
        
		if ( displacedByCustomXml != DisplacedByCustomXml.NONE )
        {
			xml += " w:displacedByCustomXml=\"" + WordEnumUtil.toDisplacedByCustomXmlValue(displacedByCustomXml) + "\"";
        }

		if ( date != null )
		{
			xml += " w:date=\"" + Util.formatDate(date) + "\"";
		}


		xml = "<w:moveToRangeStart" + xml + "/>";
		return xml;
	}
}
