/*
 * Marks the start of a custom XML insertion range with revision author, date and id, written as an
 * empty w:customXmlInsRangeStart element. All copy entry points, including the TrackChange copy
 * override and clone, delegate to copyInsertionStart. So every route yields a new instance with
 * the same three values.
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

public class CustomXmlInsertionStart extends TrackChange implements IRangeMarkupElement
{
	@Override
	public TrackChange copy()
	{
		return copyInsertionStart();
	}

	@Override
	public IBlockElement copyBlock()
	{
		return copyInsertionStart();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyInsertionStart();
	}

	@Override
	public IParagraphContent copyContent()
	{
		return copyInsertionStart();
	}

	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copyInsertionStart();
	}

	@Override
	public IMathElement copyAsElement()
	{
		return copyInsertionStart();
	}

	@Override
	public IRowContent copyRow() 
	{
		return copyInsertionStart();
	}

	@Override
	public ICellContent copyCellContent() 
	{
		return copyInsertionStart();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copyInsertionStart();
	}
	
	public CustomXmlInsertionStart copyInsertionStart()
	{
		CustomXmlInsertionStart copy = new CustomXmlInsertionStart();
		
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

		// The id goes last and is dropped when negative: author "Editor", id 2 and no date give
		// <w:customXmlInsRangeStart w:author="Editor" w:id="2"/>.
		return "<w:customXmlInsRangeStart" + (id > -1 ? result + " w:id=\"" + id + "\"" : result) + "/>";
	}	
}
