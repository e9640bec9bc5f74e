/*
 * Wraps tracked-inserted run content in a w:ins element: first the author, id and date attributes,
 * then each child's serialization in list order. Every copy entry point, whether reached as block,
 * paragraph, math, cell, row, markup or track-change content, goes to copyInsertedRunContent and
 * returns a new InsertedRunContent. The contents list is inherited from RunTrackChange, and
 * copying duplicates each child instead of sharing it.
 */
package com.syterel.office.word;

import com.syterel.office.Util;
import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class InsertedRunContent extends RunTrackChange
{
	@Override
	public TrackChange copy()
	{
		return copyInsertedRunContent();
	}
	
	@Override
	public IBlockElement copyBlock()
	{
		return copyInsertedRunContent();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
    {
        return copyInsertedRunContent();
    }
	
	@Override
	public IParagraphContent copyContent()
	{
		return copyInsertedRunContent();
	}
	
	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copyInsertedRunContent();
	}
	
	@Override
	public IMathElement copyAsElement()
	{
		return copyInsertedRunContent();
	}
	
	@Override
	public ICellContent copyCellContent()
	{
		return copyInsertedRunContent();
	}
	
	@Override
	public IRowContent copyRow()
	{
		return copyInsertedRunContent();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copyInsertedRunContent();
	}
	
	@Override
	public RunTrackChange copyAsRunTrackChange()
	{
		return copyInsertedRunContent();
	}
	
	public InsertedRunContent copyInsertedRunContent()
	{
		InsertedRunContent copy = new InsertedRunContent();
		
		copy.author = this.author;
		// The Date reference is assigned rather than cloned, so the copy and the original refer to
		// the same Date object.
		copy.date = this.date;
		copy.id = this.id;

		// Each child is duplicated through copyRunTrackChange, so edits to the copy's children
		// leave the original's children unchanged.
		for (IRunTrackChangeContent content : this.contents)
		{
			copy.contents.add(content.copyRunTrackChange());
		}
		
		return copy;
	}
	
	public String toString()
	{
		String attributes = "";
		
		if (this.author != null)
		{
			attributes += " w:author=\"" + Util.encode(this.author) + "\"";
		}

		// A negative id, including Markup's default of -1, is left out.
		if (this.id > -1)
		{
			attributes += " w:id=\"" + this.id + "\"";
		}
		
		if (this.date != null)
		{
			attributes += " w:date=\"" + Util.formatDate(this.date) + "\"";
		}

		String text = "<w:ins" + attributes + ">";

		// Each child is serialized by its own toString, in list order. An empty list yields an
		// open tag followed directly by </w:ins>.
		for (int i = 0; i<this.contents.size(); i++)
		{
			text += this.contents.get(i).toString();
		}
		
		text += "</w:ins>";
		
		return text;
	}
}
