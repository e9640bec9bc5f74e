/*
 * Abstract markup range with start and end indexes, both starting at -1. clone and each
 * element-interface copy method are routed to the abstract copyMarkupRange, so a subclass needs to
 * implement only that one method to serve every interface.
 */
package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public abstract class BookmarkRange extends MarkupRange
{
	/**
	 * Both indexes start at -1. They are protected for use by subclasses and are not read anywhere
	 * in this class.
	 */
	protected int startIndex = -1;
	protected int endIndex = -1;

	@Override
	public IBlockElement copyBlock()
	{
		return copyMarkupRange();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copyMarkupRange();
	}
	
	@Override
	public IParagraphContent copyContent()
	{
		return copyMarkupRange();
	}
	
	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copyMarkupRange();
	}
	
	@Override
	public IMathElement copyAsElement()
	{
		return copyMarkupRange();
	}
	
	@Override
	public IRowContent copyRow()
	{
		return copyMarkupRange();
	}
	
	@Override
	public ICellContent copyCellContent()
	{
		return copyMarkupRange();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copyMarkupRange();
	}
	
	/**
	 * Redeclared abstract so that every concrete subclass must implement it; Bookmark and
	 * BookmarkEnd implement it by returning their own copy.
	 */
	@Override
	public abstract MarkupRange copyMarkupRange();
}
