/*
 * Marks the start of a custom XML move-from range with revision author, date and id, written as an
 * empty w:customXmlMoveFromRangeStart element. All copy entry points, including the TrackChange
 * copy override and clone, delegate to copyMoveFromStart. So every route yields a new instance
 * with the same three values.
 */
package com.syterel.office.word.customMarkup;

import com.syterel.office.Util;
import com.syterel.office.word.IBlockElement;
import com.syterel.office.word.IParagraphContent;
import com.syterel.office.word.IRangeMarkupElement;
import com.syterel.office.word.IRunTrackChangeContent;
import com.syterel.office.word.Markup;
import com.syterel.office.word.TrackChange;
import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class CustomXmlMoveFromStart extends TrackChange implements IRangeMarkupElement
{
	@Override
	public TrackChange copy()
	{
		return copyMoveFromStart();
	}

	@Override
	public IBlockElement copyBlock()
	{
		return copyMoveFromStart();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyMoveFromStart();
	}

	@Override
	public IParagraphContent copyContent()
	{
		return copyMoveFromStart();
	}

	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copyMoveFromStart();
	}

	@Override
	public IMathElement copyAsElement()
	{
		return copyMoveFromStart();
	}

	@Override
	public IRowContent copyRow() 
	{
		return copyMoveFromStart();
	}

	@Override
	public ICellContent copyCellContent() 
	{
		return copyMoveFromStart();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copyMoveFromStart();
	}
	
	public CustomXmlMoveFromStart copyMoveFromStart()
	{
		CustomXmlMoveFromStart copy = new CustomXmlMoveFromStart();
		
		copy.author = author;
		copy.date = date;		
		copy.id = id;	
		
		return copy;
	}

	@Override
	public String toString()
	{
		// Author and date are optional, and each is passed through Util.escapeXml before being
		// quoted.
		String result = "";

		if (author != null)
		{
			result += " w:author=\"" + Util.escapeXml(author) + "\"";
		}
		
		if (date != null)
		{
			result += " w:date=\"" + Util.escapeXml(date) + "\"";
		}		

		// The id goes last and is dropped when negative: author "Editor", id 5 and no date give
		// <w:customXmlMoveFromRangeStart w:author="Editor" w:id="5"/>.
		return "<w:customXmlMoveFromRangeStart" + (id > -1 ? result + " w:id=\"" + id + "\"" : result) + "/>";
	}	
}
