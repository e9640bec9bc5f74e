/*
 * Abstract bookmark that adds an author and a date. It sends every copy entry point it overrides,
 * including copy and copyMarkupRange from its parents, to the abstract copyMoveBookmark. A
 * concrete subclass can therefore implement just that one method and still get a copy of its own
 * type through any of these routes.
 */
package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

import java.util.Date;

public abstract class MoveBookmark extends Bookmark
{		
	/**
	 * MoveFromRangeStart leaves either attribute out of its XML when this field or date is null.
	 */
	protected String author;
	protected Date date;
	
	protected MoveBookmark()
	{
		
	}
	
	@Override
	public BookmarkRange copy()
	{
		return copyMoveBookmark();
	}
	
	@Override
	public MarkupRange copyMarkupRange()
	{
		return copyMoveBookmark();
	}
	
	@Override
	public IBlockElement copyBlock()
	{
		return copyMoveBookmark();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException 
    {
        return copyMoveBookmark();
    }
	
	@Override
	public IParagraphContent copyContent()
	{
		return copyMoveBookmark();
	}
	
	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copyMoveBookmark();
	}
	
	@Override
	public IMathElement copyAsElement()
	{
		return copyMoveBookmark();
	}
	
	@Override
	public ICellContent copyCellContent()
	{
		return copyMoveBookmark();
	}
	
	@Override
	public IRowContent copyRow()
	{
		return copyMoveBookmark();
	}
	
	@Override
    public Markup copyMarkup()
    {
    	return copyMoveBookmark();
    }
	
	public abstract MoveBookmark copyMoveBookmark();
}
