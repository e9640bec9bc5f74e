/*
 * Marks the start of a custom XML deletion range with revision author, date and id, written as an
 * empty w:customXmlDelRangeStart element. All copy entry points, including the TrackChange copy
 * override and clone, delegate to copyDeletionStart. So every route yields a new instance with the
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

public class CustomXmlDeletionStart extends TrackChange implements IRangeMarkupElement
{	
	@Override
	public TrackChange copy()
	{
		return copyDeletionStart();
	}

	@Override
	public IBlockElement copyBlock()
	{
		return copyDeletionStart();
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyDeletionStart();
	}

	@Override
	public IParagraphContent copyContent()
	{
		return copyDeletionStart();
	}

	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copyDeletionStart();
	}

	@Override
	public IMathElement copyAsElement()
	{
		return copyDeletionStart();
	}

	@Override
	public IRowContent copyRow() 
	{
		return copyDeletionStart();
	}

	@Override
	public ICellContent copyCellContent() 
	{
		return copyDeletionStart();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copyDeletionStart();
	}
	
	public CustomXmlDeletionStart copyDeletionStart()
	{
		CustomXmlDeletionStart copy = new CustomXmlDeletionStart();
		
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

		// The id goes last and is dropped when negative: author "Editor", id 3 and no date give
		// <w:customXmlDelRangeStart w:author="Editor" w:id="3"/>.
		return "<w:customXmlDelRangeStart" + (id > -1 ? result + " w:id=\"" + id + "\"" : result) + "/>";
	}	
}
