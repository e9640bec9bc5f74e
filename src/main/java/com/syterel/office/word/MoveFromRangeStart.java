/*
 * Marks the start of a moved-from range and writes it as a self-closing w:moveFromRangeStart
 * element, where name, author, column bounds, id, displacement and date each appear only when set.
 * Every copy method, including copyMoveBookmark required by MoveBookmark, goes to
 * copyMoveFromRangeStart. Any route therefore returns a new MoveFromRangeStart rather than a
 * parent type.
 */
package com.syterel.office.word;

import com.syterel.office.Util;
import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class MoveFromRangeStart extends MoveBookmark
{
	@Override
	public BookmarkRange copy()
	{
		return copyMoveFromRangeStart();
	}
	
	@Override
	public MarkupRange copyMarkupRange()
	{
		return copyMoveFromRangeStart();
	}
	
	@Override
	public IBlockElement copyBlock()
	{
		return copyMoveFromRangeStart();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
    {
        return copyMoveFromRangeStart();
    }
	
	@Override
	public IParagraphContent copyContent()
	{
		return copyMoveFromRangeStart();
	}
	
	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copyMoveFromRangeStart();
	}
	
	@Override
	public IMathElement copyAsElement()
	{
		return copyMoveFromRangeStart();
	}
	
	@Override
	public ICellContent copyCellContent()
	{
		return copyMoveFromRangeStart();
	}
	
	@Override
	public IRowContent copyRow()
	{
		return copyMoveFromRangeStart();
	}
	
	@Override
    public Markup copyMarkup()
    {
    	return copyMoveFromRangeStart();
    }
	
	
	@Override
	public MoveBookmark copyMoveBookmark()
	{
		return copyMoveFromRangeStart();
	}
	
	public MoveFromRangeStart copyMoveFromRangeStart()
	{
		// Copies the author and date from MoveBookmark, plus the name, column indices, id and
		// displacement inherited from further up. The Date object is shared, not duplicated.
		MoveFromRangeStart copy = new MoveFromRangeStart();
		
		copy.author = this.author;
		copy.date = this.date;
		copy.displacedByCustomXml = this.displacedByCustomXml;
		copy.endIndex = this.endIndex;
		copy.id = this.id;
		copy.startIndex = this.startIndex;
		copy.name = this.name;
		
		return copy;
	}
	
	@Override
	public String toString()
	{
		String attributes = "";
		
		if (this.name != null)
		{
			attributes += " w:name=\"" + Util.encode(this.name) + "\"";
		}
		
		if (this.author != null)
		{
			attributes += " w:author=\"" + Util.encode(this.author) + "\"";
		}
		
		// A column index below zero counts as unset, so startIndex 0 writes w:colFirst="0" while
		// -1 writes nothing.
		if (this.startIndex >= 0)
		{
			attributes += " w:colFirst=\"" + this.startIndex + "\"";
		}
		
		if (this.endIndex >= 0)
		{
			attributes += " w:colLast=\"" + this.endIndex + "\"";
		}

		// The id is a long and is written only when it is zero or more, so Markup's starting value
		// of -1 keeps it out.
		if (this.id > -1)
		{
			attributes += " w:id=\"" + this.id + "\"";
		}
		
		if (this.displacedByCustomXml != DisplacedByCustomXml.NONE)
		{
			attributes += " w:displacedByCustomXml=\"" + WordEnumUtil.toDisplacedByCustomXmlValue(this.displacedByCustomXml) + "\"";
		}
		
		if (this.date != null)
		{
			attributes += " w:date=\"" + Util.formatDate(this.date) + "\"";
		}

		// Attributes appear in the order they are built above. If only startIndex 0 and id 3 are
		// set, the result is <w:moveFromRangeStart w:colFirst="0" w:id="3"/>.
		String text = "<w:moveFromRangeStart" + attributes + "/>";

		return text;
	}
}
