/*
 * Marks the end of a bookmark range and writes a self-closing w:bookmarkEnd element with the id
 * and displacedByCustomXml settings. clone and every interface copy method return copy, which
 * carries over only those two fields.
 */
package com.syterel.office.word;

import com.syterel.office.word.math.IMathElement;
import com.syterel.office.word.tables.ICellContent;
import com.syterel.office.word.tables.IRowContent;

public class BookmarkEnd extends MarkupRange
{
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
	Returns copy of object
	 */
	public BookmarkEnd copy()
	{
		// Only id and displacedByCustomXml are transferred to the copy.
		BookmarkEnd copy = new BookmarkEnd();
		copy.displacedByCustomXml = this.displacedByCustomXml;
		copy.id = this.id;

		return copy;
	}

	@Override
	public String toString()
	{
		String innerXml = "";

		// Any negative id is omitted and 0 is written, so an id of 3 gives <w:bookmarkEnd
		// w:id="3"/>.
		if (getId() > -1)
		{
			innerXml += " w:id=\"" + getId() + "\"";
		}
		// NONE leaves the attribute out; any other value is converted by WordEnumUtil.
		if (displacedByCustomXml != DisplacedByCustomXml.NONE)
		{
			String value = WordEnumUtil.toDisplacedByCustomXmlValue(displacedByCustomXml);
			innerXml += " w:displacedByCustomXml=\"" + value + "\"";
		}

		return "<w:bookmarkEnd" + innerXml + "/>";
	}
}
