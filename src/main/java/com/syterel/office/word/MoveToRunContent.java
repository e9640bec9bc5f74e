/*
 * Represents a move-destination revision that wraps run-level content, written as a w:moveTo
 * element whose children are the serialised items of the inherited contents list. All typed copy
 * methods and clone delegate to copyMoveToRunContent, which gives a deep copy: the header fields
 * are assigned and each child is copied through its own copyRunTrackChange.
 */
package com.syterel.office.word;

import com.syterel.office.Util;
import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class MoveToRunContent extends RunTrackChange
{
	public MoveToRunContent()
	{

	}

	@Override
	public TrackChange copy()
	{
		return copyMoveToRunContent();
	}

	@Override
	public IBlockElement copyBlock()
	{
		return copyMoveToRunContent();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyMoveToRunContent();
	}

	@Override
	public IParagraphContent copyContent()
	{
		return copyMoveToRunContent();
	}

	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copyMoveToRunContent();
	}

	@Override
	public IMathElement copyAsElement()
	{
		return copyMoveToRunContent();
	}

	@Override
	public IRowContent copyRow()
	{
		return copyMoveToRunContent();
	}

	@Override
	public ICellContent copyCellContent()
	{
		return copyMoveToRunContent();
	}

	@Override
	public Markup copyMarkup()
	{
		return copyMoveToRunContent();
	}
	
	@Override
	public RunTrackChange copyAsRunTrackChange()
	{
		return copyMoveToRunContent();
	}

	public MoveToRunContent copyMoveToRunContent()
	{
		MoveToRunContent moveToRunContent = new MoveToRunContent();
		moveToRunContent.author = author;
		moveToRunContent.date = date;
		moveToRunContent.id = id;

		// Children are copied in list order, so the copy serialises identically; each element is
		// dereferenced, so the list must hold no null.
		for (int i = 0; i < contents.size(); i++)
		{
			moveToRunContent.contents.add(contents.get(i).copyRunTrackChange());
		}

		return moveToRunContent;
	}

	@Override
	public String toString()
	{
		String xml = "";

		if ( author != null )
		{
			xml += " w:author=\"" + Util.encodeEscapeCharacters(author) + "\"";
		}

		if ( id > -1 )
		{
			xml += " w:id=\"" + id + "\"";
		}

		if ( date != null )
		{
			xml += " w:date=\"" + Util.formatDate(date) + "\"";
		}


		xml = "<w:moveTo" + xml + ">";

		// Children are written between the tags in list order with no separator; an empty list
		// gives an opening tag directly followed by </w:moveTo>.
		for (int i = 0; i < contents.size(); i++ )
		{
			xml += contents.get(i).toString();
		}

		xml += "</w:moveTo>";
		return xml;
	}
}
