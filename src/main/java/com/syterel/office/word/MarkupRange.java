/*
 * Base for range markup that also serves as block, paragraph, track-change, math, cell and row
 * content. Every copy method it takes from those types calls the single abstract copyMarkupRange,
 * so a subclass has one copy routine to write.
 */
package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public abstract class MarkupRange extends Markup implements IRangeMarkupElement
{	
	protected DisplacedByCustomXml displacedByCustomXml;
	
	protected MarkupRange() 
	{
		// NONE is the unset state. Subclasses such as MoveFromRangeEnd leave
		// w:displacedByCustomXml out of their XML while the field holds it.
		this.displacedByCustomXml = DisplacedByCustomXml.NONE;
	}
	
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
	public ICellContent copyCellContent()
	{
		return copyMarkupRange();
	}
	
	@Override
	public IRowContent copyRow()
	{
		return copyMarkupRange();
	}
	
	@Override
	public Markup copyMarkup()
	{
		return copyMarkupRange();
	}
	
	public abstract MarkupRange copyMarkupRange();
}
