/*
 * Wraps run content that was moved away in a w:moveFrom element: first the author, id and date
 * attributes, then each child's serialization in list order. Every copy entry point, whether
 * reached as block, paragraph, math, cell, row, markup or track-change content, goes to
 * copyMoveFromRunContent. That method returns a new MoveFromRunContent whose children are
 * duplicated rather than shared.
 */
package com.syterel.office.word;

import com.syterel.office.Util;
import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class MoveFromRunContent extends RunTrackChange
{
	@Override
	public TrackChange copy()
	{
		return copyMoveFromRunContent();
	}
	
	@Override
	public IBlockElement copyBlock()
	{
		return copyMoveFromRunContent();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
    {
        return copyMoveFromRunContent();
    }
	
	@Override
	public IParagraphContent copyContent()
	{
		return copyMoveFromRunContent();
	}
	
	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copyMoveFromRunContent();
	}
	
	@Override
	public IMathElement copyAsElement()
	{
		return copyMoveFromRunContent();
	}
	
	@Override
	public ICellContent copyCellContent()
	{
		return copyMoveFromRunContent();
	}
	
	@Override
	public IRowContent copyRow()
	{
		return copyMoveFromRunContent();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copyMoveFromRunContent();
	}
	
	@Override
	public RunTrackChange copyAsRunTrackChange()
	{
		return copyMoveFromRunContent();
	}
	
	public MoveFromRunContent copyMoveFromRunContent()
	{
		MoveFromRunContent copy = new MoveFromRunContent();
		
		copy.author = this.author;
		// The Date reference is assigned directly, so the copy and the original share one Date
		// object.
		copy.date = this.date;
		copy.id = this.id;
		
		// Each child is duplicated through copyRunTrackChange, so the contents list of the copy
		// holds new objects.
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

		String text = "<w:moveFrom" + attributes + ">";
		
		// Each child is written by its own toString in list order. With an empty list the open tag
		// is followed directly by </w:moveFrom>.
		for (int i = 0; i<this.contents.size(); i++)
		{
			text += this.contents.get(i).toString();
		}

		text += "</w:moveFrom>";
		
		return text;
	}
}
