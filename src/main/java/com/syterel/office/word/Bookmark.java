package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

/**
 * Abstract bookmark that adds a name to BookmarkRange. It routes clone and every interface-typed
 * copy method to a single abstract copy. A subclass implements copy once, and each of the nine
 * routing methods then returns that result.
 */
public abstract class Bookmark extends BookmarkRange 
{
	protected String name;

	@Override
	public MarkupRange copyMarkupRange()
	{
		return copy();
	}
	
	@Override
	public IBlockElement copyBlock()
	{
		return copy();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}
	
	@Override
	public IParagraphContent copyContent()
	{
		return copy();
	}
	
	@Override
	public IRunTrackChangeContent copyRunTrackChange()
	{
		return copy();
	}
	
	@Override
	public IMathElement copyAsElement()
	{
		return copy();
	}
	
	@Override
	public IRowContent copyRow()
	{
		return copy();
	}
	
	@Override
	public ICellContent copyCellContent()
	{
		return copy();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copy();
	}

	/**
	 * Declared to return BookmarkRange so that the result satisfies every interface return type
	 * above; each concrete subclass must supply it.
	 */
	public abstract BookmarkRange copy();
}
