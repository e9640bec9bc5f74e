/*
 * Marks the start of a custom XML move-to range with revision author, date and id, written as an
 * empty w:customXmlMoveToRangeStart element. All copy entry points, including the TrackChange copy
 * override and clone, delegate to copyMoveToStart. So every route yields a new instance with the
 * same three values.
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

public class CustomXmlMoveToStart extends TrackChange implements IRangeMarkupElement
{
	@Override
	public TrackChange copy()
	{
		return copyMoveToStart();
	}

	@Override
	public IBlockElement copyBlock()
	{
		return copyMoveToStart();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyMoveToStart();
	}

	@Override
	public IParagraphContent copyContent()
	{
		return copyMoveToStart();
	}

	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copyMoveToStart();
	}

	@Override
	public IMathElement copyAsElement()
	{
		return copyMoveToStart();
	}

	@Override
	public IRowContent copyRow() 
	{
		return copyMoveToStart();
	}

	@Override
	public ICellContent copyCellContent() 
	{
		return copyMoveToStart();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copyMoveToStart();
	}
	
	public CustomXmlMoveToStart copyMoveToStart()
	{
		CustomXmlMoveToStart copy = new CustomXmlMoveToStart();
		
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

		// The id goes last and is dropped when negative: author "Editor", id 1 and no date give
		// <w:customXmlMoveToRangeStart w:author="Editor" w:id="1"/>.
		return "<w:customXmlMoveToRangeStart" + (id > -1 ? result + " w:id=\"" + id + "\"" : result) + "/>";
	}	
}
